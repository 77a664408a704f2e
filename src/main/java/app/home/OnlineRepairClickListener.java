/*
 * A click listener that only delegates to the fragment's handleClick, handing over the view that
 * was clicked.
 */
package app.home;

import android.view.View;

class OnlineRepairClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    OnlineRepairClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
