/*
 * Click handler that forwards each click, with the clicked view, to onViewClick on the
 * HealthFamilyActivity_ instance given at construction.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

 class HealthFamilyActivityClickListener implements View.OnClickListener {
        final HealthFamilyActivity_ activity;
        HealthFamilyActivityClickListener(HealthFamilyActivity_ paramHealthFamilyActivity_) {
        	activity=paramHealthFamilyActivity_;
		}
		@Override
        public void onClick(View v) {
            activity.onViewClick(v);
        }
    }
