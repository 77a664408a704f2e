/*
 * Click handler that forwards each click, with the clicked view, to onViewClick on the
 * HealthFamilyAddActivity_ instance given at construction.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

 class HealthFamilyAddClickListener implements View.OnClickListener {
        final HealthFamilyAddActivity_ activity;
        HealthFamilyAddClickListener(HealthFamilyAddActivity_ paramHealthFamilyAddActivity_) {
        	activity=paramHealthFamilyAddActivity_;
		}

		@Override
        public void onClick(View v) {
            activity.onViewClick(v);
        }
    }
