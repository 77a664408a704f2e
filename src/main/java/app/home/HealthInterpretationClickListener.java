/*
 * Attached in HomeFragmentWithViews.onViewChanged to the health_interpretation view. It keeps the
 * fragment reachable for as long as that view holds this listener.
 */
package app.home;

import android.view.View;

/**
 * Forwards the tap to HomeFragment.handleClick, which picks the screen by the view's id.
 */
class HealthInterpretationClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    HealthInterpretationClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
