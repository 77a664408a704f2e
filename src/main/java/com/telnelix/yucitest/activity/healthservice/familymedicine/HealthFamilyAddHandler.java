/*
 * Message handler for the add activity: a message whose what is 0 opens the activity's managed
 * dialog with id 1, and any other value is ignored.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.os.Handler;
import android.os.Message;

 class HealthFamilyAddHandler extends Handler {
        final HealthFamilyAddActivity activity;
        HealthFamilyAddHandler(HealthFamilyAddActivity paramHealthFamilyAddActivity) {
        	activity=paramHealthFamilyAddActivity;
		}
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                activity.showDialog(1);
                break;
            default:
                break;
            }
        }
    }
