/*
 * Forwards every click it receives to CityActivity_.handleClick, passing the clicked view.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

class CityActivityClickListener implements View.OnClickListener
{

    final CityActivity_ activity;

    CityActivityClickListener(CityActivity_ cityActivity_) {
        this.activity=cityActivity_;
    }
    @Override
    public void onClick (View arg0) {
      activity.handleClick(arg0);
    }

}
