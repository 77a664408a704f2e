/*
 * Adds a watermark to the back ID card image view once its image has loaded; start, failure and
 * cancel events do nothing.
 */
package com.telnelix.yucitest.activity.person;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackIdCardImageCallback implements ImageLoadingListener {
	
	final ApproveDataCallback owner;

	BackIdCardImageCallback(ApproveDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String url, View view) {
				
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {
				
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		// Watermarks the activity's back ID card image field, not the view passed in, so this
		// listener only suits loads into that view.
		owner.activity.addWatermark(owner.activity.backImage);		
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
		
	}

}
