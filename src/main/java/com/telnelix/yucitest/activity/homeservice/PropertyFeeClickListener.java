/*
 * Forwards every click on a bound view to PropertyFeeDetailActivity_.handleClick, so all per-view
 * decisions stay in the activity.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

class PropertyFeeClickListener
    implements View.OnClickListener
{

    final PropertyFeeDetailActivity_ activity;

    PropertyFeeClickListener(PropertyFeeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

}
