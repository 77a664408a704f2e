/*
 * Attached in HomeFragmentWithViews.onViewChanged to the weather panel, so a tap anywhere on the
 * panel reaches handleClick with the panel as v.
 */
package app.home;

import android.view.View;

/**
 * Forwards the tap to HomeFragment.handleClick, which picks the screen by the view's id.
 */
class WeatherClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    WeatherClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
