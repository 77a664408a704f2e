/*
 * Runs once, after a layout pass has given rootLayout its size. It unregisters itself and then
 * sets up productGrid through HeaderGridBuilder, with rootLayout as the header. The header height
 * is the measured height plus the integer parsed from the shop_header_height string resource.
 */
package com.telnelix.yucitest.activity.business;

import android.view.ViewTreeObserver;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.headergridview.HeaderGridBuilder;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ShopProductListActivity activity;

  HeaderLayoutListener(ShopProductListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    HeaderGridBuilder.with(activity.productGrid)
        .headerView(activity.rootLayout)
        .headerHeight(activity.rootLayout.getHeight()
            + Integer.valueOf(activity.getResources().getString(R.string.shop_header_height)))
        .itemHeight(R.dimen.product_view_height)
        .apply();
  }
}
