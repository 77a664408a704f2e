/*
 * Activity shown as a dialog, with its window set to 80% of the screen width. Cancel just closes
 * it. Confirm opens OwnerDetailActivity_ with type 1 and an empty owner list, then closes it.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.OwnerDetailActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.util.ViewUtils;

import java.util.ArrayList;

public class UnauthDialogActivity extends BaseActivity {

	void setDialogWidth() {
		Display d=getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p=getWindow().getAttributes();
		// e.g. a 1080-pixel-wide display gives a width of 864.
		p.width=(int)(d.getWidth()*0.8);
		getWindow().setAttributes(p);
		
	}
	
	void onViewClick(View view){
		// Disabling the view for a moment keeps a quick double tap from running the same action
		// twice.
		ViewUtils.disableTemporarily(view);
		switch (view.getId()) {
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.determine_tv:
			ArrayList ownerlist=new ArrayList<>();
			Bundle data=new Bundle();
			data.putInt("type", 1);
			data.putSerializable("ownerlist", ownerlist);
			startActivityWithBundle(OwnerDetailActivity_.class, data);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
