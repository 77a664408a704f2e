/*
 * Keeps the fragment's bannerIndex in step with the selected banner page and moves the focus dot
 * to match.
 */
package app.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnelix.yucitest.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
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
        // The previous dot switches back to dot_unfocus. The child at the page's index gets
        // dot_focus and is stored for the next change, so dotContainer must hold one dot per page.
        if (this.fragment.currentDot != null) {
            this.fragment.currentDot.setBackgroundResource(R.drawable.dot_unfocus);
        }
        View child = this.fragment.dotContainer.getChildAt(index);
        child.setBackgroundResource(R.drawable.dot_focus);
        this.fragment.currentDot = child;
    }
}
