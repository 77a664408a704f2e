/*
 * A page listener that only records the selected page in the fragment's bannerIndex. Unlike the
 * banner listener, it leaves the dot indicators untouched.
 */
package app.home;

import android.support.v4.view.ViewPager;

class PageIndexChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    PageIndexChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        this.fragment.bannerIndex = index;
    }
}
