/*
 * Handles the two photo source buttons of the shop photo popup: take a new camera photo or pick
 * one from the gallery. Both start an activity for a result, with request code 2 for the camera
 * and 1 for the gallery, and the activity's result handling must match those codes.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.ImageFileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ShopPhotoPickClickListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopPhotoPickClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first for every button, including unrecognised ids, which then do nothing.
		activity.photoPopup.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			activity.photoPopup.dismiss();
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"'IMG'_yyyyMMddHHmmss");
			// The name is "IMG_" followed by a 14-digit timestamp down to seconds. It is kept on
			// the activity so the saved file can be found later.
			activity.photoFileName = dateFormat.format(date);
			// The camera folder is created before the intent is sent, because the camera app
			// writes its output file there.
			ImageFileHelper.createCameraDir();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/DCIM/Camera", activity.photoFileName
							+ ".jpg")));
			activity.startActivityForResult(intent, 2);// 采用ForResult打开
			break;
		case R.id.btn_pick_photo:
			activity.photoPopup.dismiss();
			Intent intent2 = new Intent(
					Intent.ACTION_PICK, null);
			intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			activity.startActivityForResult(intent2, 1);
			break;

		default:
			break;
		}

	}

}
