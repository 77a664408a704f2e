/*
 * Attached in HomeFragmentWithViews.onViewChanged to the property_service button. It keeps the
 * fragment reachable for as long as that button holds this listener.
 */
package app.home;

import android.view.View;

/**
 * Forwards the tap to HomeFragment.handleClick, which picks the screen by the view's id.
 */
class PropertyServiceClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    PropertyServiceClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
