package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.widget.CompoundButton;

 /**
  * Called each time the compound button on the capture screen changes state, in either direction.
  */
 class CaptureTorchListener implements CompoundButton.OnCheckedChangeListener {
	   final MipcaActivityCapture activity;
	   CaptureTorchListener(MipcaActivityCapture paramMipcaActivityCapture) {
		activity=paramMipcaActivityCapture;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				dy.c_2.a().g();
			}
			else {
				dy.c_2.a().g();
			}
		}
	}
