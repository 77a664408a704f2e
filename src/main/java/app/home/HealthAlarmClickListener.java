/*
 * A click listener that passes the clicked view straight to the fragment's shared handleClick,
 * with no logic of its own.
 */
package app.home;

import android.view.View;

class HealthAlarmClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    HealthAlarmClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
