/*
 * Returns the tapped city from the adapter list to the caller. The name is stored as
 * currentKeyword and sent back under the "city" extra with result code 100, then the activity
 * finishes.
 */
package com.telnelix.yucitest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.SortModel;

class CityItemClickListener implements AdapterView.OnItemClickListener
{

    final CityActivity cityActivity;

    CityItemClickListener(CityActivity cityActivity) {
        this.cityActivity=cityActivity;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position,
            long id) {
        cityActivity.currentKeyword = ((SortModel) cityActivity.cityAdapter.getItem(position)).getName();

        Intent intent = new Intent();
        intent.putExtra("city", cityActivity.currentKeyword);
        // WeatherActivity.onActivityResult reloads weather only for this result code, 100.
        cityActivity.setResult(100, intent);
        cityActivity.finish();
    }

}
