/*
 * Click handler that passes every clicked view to the onViewClick method of the
 * HealthFamilyAddActivity_ instance it holds.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

 class HealthFamilyAddClickListener2 implements View.OnClickListener {
        final HealthFamilyAddActivity_ activity;
        HealthFamilyAddClickListener2(HealthFamilyAddActivity_ paramHealthFamilyAddActivity_) {
        	activity=paramHealthFamilyAddActivity_;
		}
	    @Override
        public void onClick(View v) {
            activity.onViewClick(v);
        }
    }
