/*
 * Binds ChatAllListActivity to its layout through the AndroidAnnotations notifier. The type extra
 * is read into listType before the base onCreate. Setting the main chat layout then fires
 * onViewChanged, which calls initViews once the views exist. The notifier swap around
 * injectFromBundle and super.onCreate makes this screen's registration land on its own notifier,
 * and the previous notifier is restored afterwards.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatAllListActivity_ extends ChatAllListActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(viewChangeNotifier);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		setContentView(R.layout.activity_chat_main);
	}

	private void injectFromBundle(Bundle savedInstanceState) {
		readExtras();
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies after the base call, so initViews runs with the new
		// content in place. Every further call reruns initViews, which adds the fragments and
		// registers the receiver again.
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view,
			ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, the back key is mapped to onBackPressed by hand.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		if (extras.containsKey("type")) {
			listType = extras.getString("type");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A replaced intent rereads type, but a missing key keeps the old listType.
		readExtras();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initViews();
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
