/*
 * Passes each click straight to ShopProductDetailActivity_.onViewClick with the clicked view, and
 * keeps no state of its own.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class DetailViewThirdClickListener implements View.OnClickListener {
  final ShopProductDetailActivity_ activity;

  DetailViewThirdClickListener(ShopProductDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onViewClick(view);
  }
}
