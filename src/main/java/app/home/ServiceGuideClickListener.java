/*
 * A click listener that hands the clicked view to the fragment's shared handleClick and does
 * nothing else itself.
 */
package app.home;

import android.view.View;

class ServiceGuideClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    ServiceGuideClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
