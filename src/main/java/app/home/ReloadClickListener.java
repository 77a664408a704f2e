/*
 * Clicks only show the fragment's development notice; this listener starts no request.
 */
package app.home;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showDevelopmentNotice();
    }
}
