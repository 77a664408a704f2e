/*
 * Click handler that sends each clicked view to onViewClick on the HealthFamilyActivity_ instance
 * it was constructed with.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;

class HealthFamilyActivityClickListener3  implements View.OnClickListener {
         final HealthFamilyActivity_ activity;
		HealthFamilyActivityClickListener3(HealthFamilyActivity_ paramHealthFamilyActivity_) {
			activity=paramHealthFamilyActivity_;
		}
		@Override
        public void onClick(View v) {
            activity.onViewClick(v);
        }
    }
