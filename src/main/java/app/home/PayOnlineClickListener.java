/*
 * Sends each click on its view to the fragment's shared handleClick method, passing the clicked
 * view along as is.
 */
package app.home;

import android.view.View;

class PayOnlineClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    PayOnlineClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
