/*
 * Starts either the camera or the gallery picker from the photo popup, and the activity's result
 * handling tells them apart by request code: 2 for a camera capture, 1 for a gallery pick. The
 * popup is dismissed on every click before the view id is checked.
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
 * Handles the take-photo and pick-photo buttons of the photo popup
 */
class FreeShopPhotoChooserClickListener implements View.OnClickListener {

    final FreeShopActivity activity;

    FreeShopPhotoChooserClickListener(FreeShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.avatarPopup.dismiss();
        // Views other than the two buttons match no case, so they only close the popup.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                activity.avatarPopup.dismiss();
                Date date = new Date(System.currentTimeMillis());
                // The quoted IMG stays literal text and the rest is the current time to the
                // second; for example, a capture at 09:05:07 gives a name ending in 090507.
                SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
                // Stored on the activity before the camera is launched, because the output path
                // below is built from this name.
                activity.photoName = dateFormat.format(date);
                ImageFileHelper.createCameraDir();
                Intent getImageByCamera = new Intent(
                        "android.media.action.IMAGE_CAPTURE");
                // EXTRA_OUTPUT asks the camera app to write the full image to
                // DCIM/Camera/<photoName>.jpg on external storage instead of returning only a
                // thumbnail.
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory() + "/DCIM/Camera", activity.photoName + ".jpg")));
                // Request code 2 marks this result as a camera capture.
                activity.startActivityForResult(getImageByCamera, 2);
                break;
            case R.id.btn_pick_photo:
                activity.avatarPopup.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // Request code 1 marks this result as a gallery pick.
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
