/*
 * Keeps a ProductFragment's page indicator in step with its ViewPager. Each selected page index is
 * stored in the owner's currentPage, then updateDots redraws from the list given at construction.
 * Scroll events are ignored.
 */
package app.home;

import android.support.v4.view.ViewPager;

import java.util.List;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final ProductFragment owner;
    final List advertisements;

    BannerPageListener(ProductFragment owner, List advertisements) {
        this.owner = owner;
        this.advertisements = advertisements;
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        owner.currentPage = i;
        owner.updateDots(advertisements);
    }
}
