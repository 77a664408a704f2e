/*
 * Keeps the activity's banner position in step with the pager. Each page selection stores the
 * index in currentBannerIndex and redraws the dots for the held product list. Scroll and
 * scroll-state events are ignored.
 */
package com.telnelix.yucitest.activity.mall;

import android.support.v4.view.ViewPager;

import java.util.List;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final CommunityMallActivity activity;
    final List products;

    ProductPageChangeListener(CommunityMallActivity activity, List list) {
        this.activity = activity;
        products = list;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.currentBannerIndex = position;
        activity.updateDotSelection(products);
    }
}
