/*
 * Supplies one ImageView per URL in an array for a grid, and loads each image through the shared
 * ImageLoader instance.
 */
package comment.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telnelix.yucitest.R;

public class ImageGridAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Context context;

	private String[] imageUrls;

	public ImageGridAdapter(Context context, String[] imageUrls) {

		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {

		// A null or empty array gives a count of 0, so the grid shows no cells instead of reading
		// a missing array.
		return (imageUrls != null && imageUrls.length > 0) ? imageUrls.length : 0;
	}

	@Override
	public Object getItem(int position) {

		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View imageView = convertView;

		if (imageView == null) {

			// The inflated view is cast directly, so the root of item_grid_image must be an
			// ImageView.
			imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
		}

		// The shared loader is given the library's default configuration before each display call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(imageUrls[position], (ImageView) imageView);

		return imageView;
	}
}
