/*
 * On click, calls onComplete on the fragment's static callback when one is set; otherwise the
 * click does nothing.
 */
package app.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.callback != null) {
            HomeFragment.callback.onComplete();
        }
    }
}
