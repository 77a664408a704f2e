/*
 * Click handler that dismisses the list activity's popupWindow, which must already be set when the
 * click arrives.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
  final ShopProductListActivity activity;

  CloseDialogClickListener(ShopProductListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.popupWindow.dismiss();
  }
}
