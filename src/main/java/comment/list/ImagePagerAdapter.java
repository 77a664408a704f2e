/*
 * Inflates one pager page per image URL, each with an ImageView and a loading ProgressBar, and
 * loads the image asynchronously while ProgressImageListener toggles the bar. Pages are added to
 * the ViewPager in instantiateItem and removed in destroyItem. No pager state is saved or
 * restored.
 */
package comment.list;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telnelix.yucitest.R;

public class ImagePagerAdapter extends PagerAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions displayOptions;

	private Context context;

	private String[] imageUrls;

	/*Prefix of Url*/
	private String urlPrefix = "";

	public ImagePagerAdapter(Context context, String[] imageUrls, String urlPrefix) {
		super();

		this.context = context;
		this.imageUrls = imageUrls;

		this.urlPrefix = urlPrefix;
	}

	@Override
	public int getCount() {
		// The URL array must be non-null, because its length is read directly.
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the page layout itself, so a page matches its
		// key by equality with that view.
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);

		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// The prefix is joined by plain concatenation, so prefix "img/" and entry "a.jpg" load
		// "img/a.jpg".
		imageLoader.displayImage(urlPrefix + imageUrls[position], imageView, displayOptions, new ProgressImageListener(progressBar));
		((ViewPager) container).addView(imageLayout, 0);

		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null leaves the pager with nothing to restore, which matches the empty
		// restoreState above.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}
}
