package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import backkey.BackPressCounter;
import viewinject.ActivityInjector;
import viewinject.HasViews;
import viewinject.OnViewChangedListener;

import com.telnelix.yucitest.R;

public final class ImagePagerActivity_
    extends ImagePagerActivity
    implements HasViews, OnViewChangedListener
{

    private final  ActivityInjector annotationHelper = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previous = ActivityInjector.setCurrent(annotationHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.setCurrent(previous);
        setContentView(R.layout.ac_image_pager);
    }

		//inject extras
	private void injectExtras(Bundle extras_) {
		ActivityInjector.inject((OnViewChangedListener) this);
		loadPathFromIntent();
	}

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event ) {
        if (BackPressCounter.count() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initPager();
    }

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

}
