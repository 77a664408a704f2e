/*
 * Toggle handler that copies a compound button's checked state onto the camera flash through
 * CameraManager.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.widget.CompoundButton;

import camera.CameraManager;

 class CaptureTorchListener implements CompoundButton.OnCheckedChangeListener {
	   final MipcaActivityCapture activity;
	   CaptureTorchListener(MipcaActivityCapture paramMipcaActivityCapture) {
		activity=paramMipcaActivityCapture;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// A checked button turns the flash on and an unchecked one turns it off; the manager
			// is fetched again through get() on each change.
			if (isChecked) {
				CameraManager.get().setFlashLight(true);
			}
			else {
				CameraManager.get().setFlashLight(false);
			}
		}
	}
