/*
 * Lets the user set a nickname and an avatar, and sends both as a multipart profile update.
 * initData fills the form from shared preferences. Tapping the avatar opens a photo menu; the
 * camera or gallery result goes to cropping, and the cropped image is saved to a file whose path
 * is kept in savedIconPath. Saving sends userId and name, plus the icon file only when a cropped
 * image exists, and each case has its own callback. refreshAndFinish broadcasts two refresh
 * actions and closes the screen.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.easemob.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.AvatarPopupWindow;
import com.telnelix.yucitest.view.CircleImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PerfectDataActivity extends BaseActivity {
    CircleImageView avatarImage;

    EditText nameEdit;

    Button saveButton;

    AvatarPopupWindow popupWindow;
    UserDao userDao;
    String photoName;

    private File iconFile;
    /**
     * Null until a cropped image has been saved; submitProfile checks it to decide whether an icon
     * part is sent.
     */
    private String savedIconPath = null;
    /**
     * Read from preferences in initData and used only to show the current avatar.
     */
    private String iconPath = null;

    EaseUser user;

    /**
     * Every click first goes through disableTemporarily and then dispatches by view id. The save
     * button refuses an empty nickname with a toast instead of submitting.
     */
    void onViewClicked(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.image:
                showPhotoMenu();
                break;

            case R.id.btn_sava:
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    postToast("请输入昵称");
                } else {
                    submitProfile();
                }
                break;
        }
    }

    void initData() {
        userDao = new UserDao(this);

        setCenterTitle("修改头像和昵称");
        setLeftButton(0, R.drawable.back);

        // Both values default to an empty string when absent, so a first-time user sees an empty
        // name field.
        iconPath = preferences.getString("iconPath", "");
        String name = preferences.getString("name", "");
        if (!StringUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.requestFocus();
        }

        // Limits typed nickname input to at most 8 characters.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // The default avatar is shown while loading, on failure and for an empty URI, so an empty
        // iconPath still shows an image. RGB_565 uses half the memory per pixel of ARGB_8888.
        DisplayImageOptions optionsHead = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .showImageOnFail(R.drawable.ic_defaultavatar)
                .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (!StringUtils.isEmpty(preferences.getString("userId", ""))) {
            ImageLoader.getInstance().displayImage(iconPath, avatarImage, optionsHead);
        } else {
            ImageLoader.getInstance().displayImage(
                    "drawable://" + R.drawable.ic_takephoto_normal,
                    avatarImage);
        }
    }

    private View.OnClickListener popupClickListener = new PerfectDataPhotoListener(this);

    private void showPhotoMenu() {
        popupWindow = new AvatarPopupWindow(this, popupClickListener);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(PerfectDataActivity.this).inflate(
                R.layout.activity_shop, null);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Request code 1 is a gallery pick and 2 is a camera shot; both are handed to ImageCropper.
     * Code 3 carries the cropped result. The camera path is rebuilt from photoName, so that field
     * must still hold the name used when the camera was started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // 从相册图库中获取后
                if (data != null) {
                    ImageCropper.cropImage(this, data.getData());
                }
                break;
            case 2:
                // 摄像头拍完照后
                if (resultCode != 0) {
                    ImageCropper.cropImage(
                            this,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory().getPath()
                                    + "/DCIM/Camera/" + photoName
                                    + ".jpg")));
                }
                break;
            case 3:
                if (data != null) {
                    saveCroppedBitmap(data);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 从cropper中获取截取后的图片并保存到本地
    private void saveCroppedBitmap(Intent data) {
        // The cropped image arrives as a Bitmap under the "data" extra. It is shown at once and
        // written to a timestamped file, and that saved path later makes submitProfile attach the
        // file.
        Bundle extras = data.getExtras();
        if (data.getExtras() != null) {
            Bitmap photo = extras.getParcelable("data");
            avatarImage.setImageBitmap(photo);
            savedIconPath = ImageFileHelper.saveBitmapWithTimestamp(
                    photo);
        }
    }

    /**
     * Posts the form fields userId and name as multipart in both cases. With a saved crop, the
     * file goes as part "icon" and PerfectDataProfileSaveCallback handles the reply; otherwise
     * PerfectDataSaveCallback does.
     */
    void submitProfile() {
        Map<String, String> param = new HashMap<String, String>();//提交待编辑的social人信息

        String perfectname = nameEdit.getText().toString();

        param.put("userId", preferences.getString("userId", ""));
        param.put("name", perfectname);

        Community editcommunity = new Community();

        // Recomputed on every submit, so a repeated save after a failure sends the same cropped
        // file again.
        if (savedIconPath != null) {
            iconFile = new File(savedIconPath);
        } else {
            iconFile = null;
        }
        BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder()
                .setUrl("http://app.example/sd/vapp/restapi/core/user/perfectUserInfo").setParams(param);
        if (iconFile == null) {//是否有选择头像
            request.enqueueMultipart(new PerfectDataSaveCallback(this, perfectname), this);
        } else {
            request.setFiles(new Pair<String, File>("icon", iconFile)).enqueueMultipart(new PerfectDataProfileSaveCallback(this, perfectname), this);
        }
    }

    /**
     * Sends the two refresh broadcasts before finish, so screens listening for those actions
     * reload while this one closes.
     */
    final void refreshAndFinish() {
        Intent intent = new Intent();
        intent.setAction("REFRESHDATE");
        sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("HOMEDATAREFRESH");
        sendBroadcast(intent2);
        finish();
    }

}
