/*
 * Forwards clicks on its view to the fragment's common handleClick method, passing the clicked
 * view unchanged.
 */
package app.home;

import android.view.View;

class NoticeButtonClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    NoticeButtonClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
