/*
 * Forwards the clicked view unchanged to onViewClick of ShopProductDetailActivity_, the same
 * target the other detail view listeners use.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;

class DetailViewSecondClickListener implements View.OnClickListener {
  final ShopProductDetailActivity_ activity;

  DetailViewSecondClickListener(ShopProductDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onViewClick(view);
  }
}
