package app.home;

import android.view.View;

/**
 * Forwards the tap to HomeFragment.handleClick, which picks the screen by the view's id.
 */
class WeatherClickListener implements View.OnClickListener {
    final HomeFragment2 fragment;

    WeatherClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
