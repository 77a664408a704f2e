/*
 * Opens a free shop for the logged-in user. A tap on the avatar button shows a popup for choosing
 * a logo. Picked or captured images are sent for cropping, and the cropped bitmap is shown and
 * saved, which sets logoPath. A tap on the open button checks the name, description and logo in
 * that order. When all three are present, it submits the shop fields and the logo as a multipart
 * request.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.view.AvatarPopupWindow;

import java.io.File;
import java.util.HashMap;

public class FreeShopActivity extends BaseActivity {
	AvatarPopupWindow avatarPopup;
	/** 确定开店按钮 */
	Button openButton;
	EditText titleEt;
	EditText noticeEt;
	ImageButton avatarButton;
	String photoName;
	private String logoPath = null;
	File logoFile;
	private String userId;

	/** 标题栏布置以及用户信息 */
	void initTitleAndUserId() {
		setLeftButton(0, R.drawable.back);
		setCenterTitle("免费开店");
		// userId is later sent as the merchant. It is empty when none is stored.
		userId = preferences.getString("userId", "");
	}

	/** 点击按钮事件 */
	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.free_shop_avater:
			showAvatarPopup();
			break;
		case R.id.open_btn:
			// Checks stop at the first missing value and show its toast. The shop is submitted
			// only when all three pass.
			if (titleEt.getText().toString().equals("")) {
				postToast("请完善店铺名称");
			} else if (noticeEt.getText().toString().equals("")) {
				postToast("请完善店铺描述");
			} else if (logoPath == null) {
				postToast("请设置店铺LOGO");
			} else {
				submitShop();
			}
			break;
		}
	}

	private View.OnClickListener itemsOnClick = new FreeShopPhotoChooserClickListener(
			this);

	private void submitShop() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Fields this screen has no input for are sent as empty strings.
		params.put("type", "PROPRIETOR");
		params.put("merchant", userId);
		params.put("category", "");
		params.put("name", titleEt.getText().toString());
		params.put("notice", noticeEt.getText().toString());
		params.put("servicePhone", "");
		params.put("address", "");
		params.put("lng", "");
		params.put("lat", "");
		params.put("locationInfo", "");
		params.put("startBusinessTime", "");
		params.put("endBusinessTime", "");

		if (logoPath != null) {
			logoFile = new File(logoPath);
		} else {
			logoFile = null;
		}

		BaseRequest.RequestBuilder builder = new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/shop/add").setParams(params);
		// The two branches differ in whether the logo is attached, under the part name "avatar",
		// and in which callback handles the reply.
		if (logoFile == null) {
			builder.enqueueMultipart(new FreeShopLogoUploadCallback(this), this);
		} else {
			builder.setFiles(new Pair<String, File>("avatar", logoFile))
					.enqueueMultipart(new FreeShopLogoReplaceCallback(this),
							this);
		}

	}

	private void showAvatarPopup() {// 弹出框
		avatarPopup = new AvatarPopupWindow(FreeShopActivity.this, itemsOnClick);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The inflated layout only serves as the parent view for showAtLocation. The popup sits at
		// the bottom, centred, with no offset.
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.activity_shop, null);
		avatarPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Code 1 crops the image at the returned Uri. Code 2 crops the file named after photoName
		// in the camera folder, so photoName must already hold that name. Code 3 takes the cropped
		// bitmap.
		case 1:
			if (data != null) {
				ImageCropper.cropImage(this, data.getData());
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				ImageCropper.cropImage(
						this,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory().getPath()
								+ "/DCIM/Camera/" + photoName + ".jpg")));
			}
			break;
		case 3:
			if (data != null) {
				setLogoFromIntent(data);
			}
			break;
		}
		// The base handler runs after these cases for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setLogoFromIntent(Intent data) {
		Bundle bundle = data.getExtras();
		if (data.getExtras() != null) {
			Bitmap bitmap = bundle.getParcelable("data");
			avatarButton.setImageBitmap(bitmap);
			// Setting logoPath is what lets the open-button check pass.
			logoPath = ImageFileHelper.saveBitmap(bitmap);
		}
	}

}
