/*
 * Handles the two buttons of AddDataActivity's photo popup. The camera button builds a timestamped
 * file name, stores it in the activity's photoName so it outlives this click, and asks a camera
 * app to write the picture to that file with request code 2. The gallery button opens an image
 * picker with request code 1. Any other view id only dismisses the popup.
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

//PhotoPickerClickListener.java（照片选择点击监听器）
//处理拍照、从相册选择等照片选择操作的点击事件

class PhotoPickerClickListener implements View.OnClickListener {

  final AddDataActivity activity;

  PhotoPickerClickListener(AddDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.popupWindow.dismiss();

    Intent intent = null;
    switch (v.getId()) {
      case R.id.btn_take_photo:
        activity.popupWindow.dismiss();
        Date date = new Date(System.currentTimeMillis());

        // The quoted IMG is literal, so the name is IMG_ followed by a 14-digit stamp running from
        // year to second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");

        activity.photoName = dateFormat.format(date);
        //输出路径
        //打开相机
        ImageFileHelper.createCameraDir(); //使用获取camera方法
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file sits in DCIM/Camera on external storage; .jpg is added here and is not
        // part of photoName.
        Uri uri = Uri.fromFile(new File(Environment
            .getExternalStorageDirectory() + "/DCIM/Camera", activity.photoName + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 2);
        break;
      case R.id.btn_pick_photo:
        activity.popupWindow.dismiss();
        intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*");
        activity.startActivityForResult(intent, 1);
        break;
    }

  }
}
