/*
 * Delegates clicks to the fragment's common handleClick, passing the view that received the click.
 */
package app.home;

import android.view.View;

class SymptomBodyClickListener implements View.OnClickListener {
    final HomeFragmentWithViews fragment;

    SymptomBodyClickListener(HomeFragmentWithViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick(v);
    }
}
