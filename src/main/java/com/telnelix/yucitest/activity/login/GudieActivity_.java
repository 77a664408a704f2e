/*
 * Subclass of GudieActivity that binds the pager and start button through OnViewChangedNotifier.
 * onCreate registers this instance with its own notifier inside a swap that restores the previous
 * one, then sets the guide layout. Each setContentView overload notifies the injector, which calls
 * onViewChanged. That method looks up both views, wires the start button and calls initView last.
 */
package com.telnelix.yucitest.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GudieActivity_ extends GudieActivity implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the notifier active during this window receives the registration, which ties this
		// listener to this instance's injector.
		OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(injector);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(parent);
		setContentView(R.layout.activity_gudie);
	}

	private void initInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload runs onViewChanged again, so a second setContentView would run initView
		// again, adding four more image views and sending another install record.
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Below API level 5 the back key is not routed to onBackPressed, so the first non-repeated
		// press calls it here.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		startButton = (TextView) finder.findViewById(R.id.gudie_start);
		viewPager = (ViewPager) finder.findViewById(R.id.gudie_vp);
		// A missing start button is left unwired instead of failing here.
		if ( startButton != null ) {
			startButton.setOnClickListener(new GuideClickListener(this));
		}
		// initView needs viewPager assigned, so it runs after both lookups.
		initView();
	}

	@Override
	public View findViewById(int id) {
		// Delegates to Activity, which satisfies HasViews.
		return super.findViewById(id);
	}
}
