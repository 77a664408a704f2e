/*
 * Handles the choice made in OnlineRepairActivity's repair-type popup. The popup always closes
 * first. The two buttons then set typeView to personal or public repair, and both hide
 * addressInput.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

import com.telnelix.yucitest.R;

class OnlineRepairPhotoTypeListener implements View.OnClickListener  {

  final OnlineRepairActivity activity;

  OnlineRepairPhotoTypeListener(OnlineRepairActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.typePopup.dismiss();
    switch (v.getId()) {
      case R.id.btn_take_photo :
        activity.typeView.setText("个人报修");
        activity.addressInput.setVisibility(View.GONE);
        break;
      case R.id.btn_pick_photo:
        activity.typeView.setText("公共报修");
        activity.addressInput.setVisibility(View.GONE);
        break;
      // Any other view only closes the popup.
      default:
        break;
    }
  }
}
