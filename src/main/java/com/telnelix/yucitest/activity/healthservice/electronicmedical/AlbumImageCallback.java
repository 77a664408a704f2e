/*
 * Receives bitmaps finished by BitmapCache for AlbumAdapter and sets one on its ImageView only
 * when params[0], the path, equals the view's tag. A mismatch, a null view or a null bitmap is
 * only logged under the adapter's TAG.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.telnelix.yucitest.util.BitmapCache;

class AlbumImageCallback implements BitmapCache.LoadCallback {

	final AlbumAdapter adapter;

	AlbumImageCallback(AlbumAdapter a) {
		super();
		adapter = a;
	}

	@Override
	public void imageLoaded(ImageView v, Bitmap bitmap, Object... params) {
		String path = null;
		if (v != null && bitmap != null) {
			path = (String) params[0];
			if (path != null && path.equals(((ImageView) v).getTag()))
				((ImageView) v).setImageBitmap(bitmap);
			else
				Log.e(adapter.TAG, "callback, bmp not match");
		} else
			Log.e(adapter.TAG, "callback, bmp null");
	}

}
