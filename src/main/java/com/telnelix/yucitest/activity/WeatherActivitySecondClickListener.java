/*
 * Forwards each click, with the clicked view, to handleClick on the WeatherActivity_ instance it
 * was built with.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

class WeatherActivitySecondClickListener implements View.OnClickListener {
    final WeatherActivity_ activity;

    WeatherActivitySecondClickListener(WeatherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
