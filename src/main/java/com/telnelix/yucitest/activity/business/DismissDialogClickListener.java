/*
 * Closes popupWindow of ShopProductListActivity when clicked, reading the field at click time
 * rather than keeping the window itself.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
  final ShopProductListActivity activity;

  DismissDialogClickListener(ShopProductListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.popupWindow.dismiss();
  }
}
