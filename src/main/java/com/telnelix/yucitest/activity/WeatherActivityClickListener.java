/*
 * Forwards every click on the view it is attached to, unchanged, to handleClick on the
 * WeatherActivity_ given at construction.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

class WeatherActivityClickListener implements View.OnClickListener {
    final WeatherActivity_ activity;

    WeatherActivityClickListener(WeatherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
