/*
 * Click handler for the photo popup on the identity verification screen. Both buttons close the
 * popup; one opens the gallery picker with request code 1, the other opens the camera with code 2,
 * writing to a timestamped file. PersonApproveActivity uses the codes to tell the two results
 * apart.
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

/**
 * 个人认证-选择本地图片或是拍照
 */
class PersonApprovePhotoListener implements View.OnClickListener {
	
	final PersonApproveActivity activity;
	
	PersonApprovePhotoListener(PersonApproveActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		// A view id other than the two buttons only closes the popup.
		switch (v.getId()) {
		case R.id.btn_pick_photo:
			activity.popupWindow.dismiss();
			Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
			intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
			activity.startActivityForResult(intentFromGallery, 1);
			break;
		case R.id.btn_take_photo:
			activity.popupWindow.dismiss();
			Date date = new Date(System.currentTimeMillis());
			// The pattern gives IMG_ followed by 14 digits of year, month, day, hour, minute and
			// second, so two photos taken in the same second share a name.
			SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
			// photoName stays on the activity so that the result handler can find the file the
			// camera wrote.
			activity.photoName = format.format(date);
			ImageFileHelper.createCameraDir();
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to DCIM/Camera/<photoName>.jpg under external storage, in the
			// directory created just above.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/Camera", activity.photoName + ".jpg")));
			activity.startActivityForResult(intentFromCapture, 2);
			break;
		default:
			break;
		}
	}
}
