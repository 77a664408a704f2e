/*
 * Lists service guides or notices, each with a picture, a title and a formatted publish date. The
 * constructor used decides which list is set. getCount and getView use guides when it is non-null
 * and notices otherwise, and both kinds go through bindView with their picture path, time and
 * title. Remote pictures load through Universal Image Loader with caching and placeholders. An
 * empty path instead shows the default picture with its corners rounded locally.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Guide;
import com.telnelix.yucitest.mode.Notice;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.roundedImageView.RoundedImageView;

import java.util.List;

public class GuideAdapter extends BaseAdapter {
	private Context context;
	private List<Guide> guides;
	private List<Notice> notices;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Cached in memory and on disk, with the default picture on failure or an empty URI and a
	 * photo icon while loading; RGB_565 uses 2 bytes per pixel instead of 4.
	 */
	DisplayImageOptions displayOptions;

	public GuideAdapter(Context context, List<Guide> guides) {
		this.context = context;
		this.guides = guides;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.ic_defaultpic)
				.showImageForEmptyUri(R.drawable.ic_defaultpic)
				.showImageOnLoading(R.drawable.ic_photo_black_48dp)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * arg only tells this overload apart from the guide constructor: List<Guide> and List<Notice>
	 * erase to the same type, so the two signatures would clash without it.
	 */
	public GuideAdapter(Context context, List<Notice> notices, int arg) {
		this.context = context;
		this.notices = notices;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.ic_defaultpic)
				.showImageForEmptyUri(R.drawable.ic_defaultpic)
				.showImageOnLoading(R.drawable.ic_photo_black_48dp)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		// Each constructor sets only one of the two lists, and guides takes priority.
		return guides != null ? guides.size() : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideViewHolder holder = null;
		if (convertView == null) {
			holder = new GuideViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_service_guide, null);

			holder.image = (RoundedImageView) convertView.findViewById(R.id.guide_iv);
			holder.title = (TextView) convertView.findViewById(R.id.guide_title);
			holder.date = (TextView) convertView.findViewById(R.id.guide_date);
			convertView.setTag(holder);
		} else
			holder = (GuideViewHolder) convertView.getTag();
		// The text and image are reset on every bind, because a recycled row may still show
		// another item.
		if (guides != null) {
			bindView(guides.get(position)
					.getLogoPath(), guides.get(position)
					.getUpdateTime(), guides.get(position).getTitle(), holder);
		} else if (notices != null) {
			bindView(notices.get(position)
					.getPicPath(), notices.get(position)
					.getCreateTime(), notices.get(position).getTitle(), holder);
		}
		return convertView;
	}

	private void bindView(String url, String time, String title, GuideViewHolder holder) {
		holder.title.setText(title);
		// nullToEmpty turns a null time into "", which takes the else branch; otherwise the date
		// is reformatted to a year, month and day pattern.
		if (!StringUtils.nullToEmpty(time).equals("")) {
			String s = DateUtils.formatDateString(StringUtils.nullToEmpty(time), "yyyy年MM月dd日");
			holder.date.setText("发布时间:  " + s);
		} else {
			// This branch shows only the label, with a full-width colon and no date.
			holder.date.setText("发布时间：");
		}
		// An empty path never reaches the image loader; the default drawable is converted to a
		// bitmap and rounded with radius 10. If the conversion gives null, the image view is left
		// unchanged.
		if (StringUtils.isEmpty(url)) {
			Bitmap temp = ImageCropper.drawableToBitmap(context.getResources()
					.getDrawable(R.drawable.ic_defaultpic));
			if(temp!=null) {
				temp = ImageCropper.roundCorner(temp, 10);
				holder.image.setImageBitmap(temp);
			}
		} else {
			// Loads asynchronously with the options above, showing the loading placeholder until
			// the picture arrives.
			imageLoader.displayImage(url, holder.image, displayOptions);
		}
	}

	static class GuideViewHolder {
		private RoundedImageView image;
		private TextView title;
		private TextView date;
	}
}
