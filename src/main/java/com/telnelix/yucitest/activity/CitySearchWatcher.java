/*
 * Each text change calls CityActivity.filterCities with the whole current text, not just the
 * changed part, so deleting characters widens the filter again. The before and after callbacks do
 * nothing.
 */
package com.telnelix.yucitest.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list as the search box changes.
 */
class CitySearchWatcher implements TextWatcher {

    final CityActivity cityActivity;

    CitySearchWatcher(CityActivity cityActivity) {
        this.cityActivity = cityActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cityActivity.filterCities(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
