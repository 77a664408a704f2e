/*
 * Hands the tapped row's position to ServiceGuideActivity_.openGuide. The clicked view and the row
 * id are not passed on.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;
import android.widget.AdapterView;

class ServiceGuideItemClickListener implements AdapterView.OnItemClickListener  { final ServiceGuideActivity_ activity;

    ServiceGuideItemClickListener(ServiceGuideActivity_ activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openGuide(position);
    }
}
