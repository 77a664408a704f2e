/*
 * Saves the checkbox choice about image downloads in the "zd" preferences under "isCheck" and
 * applies it to the shared image loader at once.
 */
package com.telnelix.yucitest.activity.person;

import android.content.SharedPreferences;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

class PictureCheckClickListener implements View.OnClickListener {

	final SetPictureActivity activity;

	PictureCheckClickListener(SetPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = activity
				.getSharedPreferences("zd", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Network image downloads are blocked only when the box is checked and storage is ready.
		// Otherwise both the flag and the loader are set to allow downloads.
		if (activity.checkBox.isChecked()
				&& SetPictureActivity.isStorageReady(activity)) {
			ImageLoader.getInstance().denyNetworkDownloads(true);
			editor.putBoolean("isCheck", true);
		} else {
			ImageLoader.getInstance().denyNetworkDownloads(false);
			editor.putBoolean("isCheck", false);
		}
		// commit writes the change synchronously on the calling thread.
		editor.commit();

	}

}
