/*
 * Passes each click to HomeActivity_.onClick3; HomeActivity_ attaches this listener to the
 * neighbour tab button.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

class HomeActivityClickListener implements View.OnClickListener
{

    final HomeActivity_ homeActivity;

    HomeActivityClickListener(HomeActivity_ homeActivity_) {
        this.homeActivity=homeActivity_;
    }

    @Override
    public void onClick (View arg0) {
        homeActivity.onClick3(arg0);
    }

}
