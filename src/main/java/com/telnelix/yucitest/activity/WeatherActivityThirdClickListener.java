/*
 * Passes every click it receives straight to handleClick on the WeatherActivity_ supplied to its
 * constructor.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

class WeatherActivityThirdClickListener implements View.OnClickListener {
    final WeatherActivity_ activity;

    WeatherActivityThirdClickListener(WeatherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
