/*
 * Click handler that passes every click, together with its view, to the onViewClick method of the
 * stored HealthFamilyActivity_ instance.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

 class HealthFamilyActivityClickListener2 implements View.OnClickListener {
        final HealthFamilyActivity_ activity;
        HealthFamilyActivityClickListener2(HealthFamilyActivity_ paramHealthFamilyActivity_) {
        	activity=paramHealthFamilyActivity_;
		}
	
		@Override
        public void onClick(View v) {
            activity.onViewClick(v);
        }
    }
