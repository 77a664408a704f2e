/*
 * Subclass of LoginActivity that binds six views and three click listeners through
 * OnViewChangedNotifier. onCreate registers this instance with its own notifier inside a swap that
 * restores the previous one, then sets the login layout. Each setContentView overload notifies the
 * injector, which calls onViewChanged. That method looks up the views, wires the forget, login and
 * quick-login views with separate listener classes, and runs initView last.
 */
package com.telnelix.yucitest.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap limits registration to this instance's injector during super.onCreate;
		// the previous notifier comes back afterwards.
		OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(injector);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(parent);
		// Setting the layout fires onViewChanged through the overridden setContentView.
		setContentView(R.layout.activity_login);
	}

	private void initInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
		phoneEdit = (EditText) finder.findViewById(R.id.login_phonenumber);
		rightButton = (TextView) finder.findViewById(R.id.tx_title_right);
		backButton = (ImageView) finder.findViewById(R.id.imv_title_left);
		passwordEdit = (EditText) finder.findViewById(R.id.login_password);
		titleView = (TextView) finder.findViewById(R.id.tx_title_center);
		quickLoginButton = (TextView) finder.findViewById(R.id.txt_quicklogin);
		// The forget and login views are looked up only to attach listeners and are not kept in
		// fields; each one is skipped if the layout lacks it.
		View forgetView = finder.findViewById(R.id.forget);
		if ( forgetView != null ) {
			forgetView.setOnClickListener(new LoginPrimaryClickListener(this));
		}
		View loginView = finder.findViewById(R.id.login);
		if ( loginView != null ) {
			loginView.setOnClickListener(new LoginSecondaryClickListener(this));
		}
		if ( quickLoginButton != null ) {
			quickLoginButton.setOnClickListener(new LoginTertiaryClickListener(this));
		}
		// initView reads phoneEdit and sets the title bar, so it runs after every lookup.
		initView();
	}

	@Override
	public View findViewById(int id) {
		// Delegates to Activity, which satisfies HasViews.
		return super.findViewById(id);
	}
}
