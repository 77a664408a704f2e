/*
 * Ties ImagePagerActivity to its layout. onCreate registers this activity with its own view-change
 * notifier and copies the "path" extra into path before the base onCreate runs. It then sets
 * ac_image_pager, which fires onViewChanged; that binds the pager and calls initPager. setIntent
 * re-reads path so the field follows the newest intent.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.telnelix.yucitest.R;

public final class ImagePagerActivity_
    extends ImagePagerActivity
    implements HasViews, OnViewChangedListener
{

    private final  OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration below targets this instance's
        // helper, and the previous one is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.ac_image_pager);
    }

		//inject extras
	private void injectExtras(Bundle extras_) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// path has to be set before setContentView triggers initPager, which passes it to the
		// adapter.
		loadPathFromIntent();
	}

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event ) {
        // Below SDK 5 the first press of the back key is sent to onBackPressed.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initPager needs pager to be non-null, so the lookup comes first.
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initPager();
    }

    /**
     * If the extra is missing, path keeps its current value, which starts as an empty string.
     */
    private void loadPathFromIntent() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null && extras_.containsKey("path")) {
            this.path = ((String) extras_.getString("path"));
        }
    }

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		loadPathFromIntent();
	}

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
