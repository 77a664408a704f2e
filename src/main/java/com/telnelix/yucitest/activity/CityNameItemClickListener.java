/*
 * Returns the city name at the tapped position of a fixed array to the caller with result code
 * 100, then finishes.
 */
package com.telnelix.yucitest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityNameItemClickListener implements AdapterView.OnItemClickListener
{

    final CityActivity cityActivity;
    final String[] cityNames;

    CityNameItemClickListener(CityActivity cityActivity, String[] cityNames) {
        this.cityActivity=cityActivity;
        this.cityNames=cityNames;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The position indexes cityNames directly, so the array must list cities in the same order
        // as the adapter's rows.
        intent.putExtra("city", cityNames[position]);
        cityActivity.setResult(100, intent);
        cityActivity.finish();
    }

}
