/*
 * Connects ConnectionConflictActivity to the conflict layout. Before the base onCreate, it
 * registers itself on its own notifier and reads the EMError extra into errorType. Setting the
 * layout then fires onViewChanged, which looks up the phone text and confirm button and only then
 * calls initViews. The previous notifier is restored once super.onCreate returns.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionConflictActivity_ extends
		ConnectionConflictActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(viewChangeNotifier);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		setContentView(R.layout.activity_conflict);
	}

	private void injectFromBundle(Bundle savedInstanceState) {
		// Registration comes before readExtras here, the reverse of the chat screens. Either way,
		// both finish before setContentView triggers the callback.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		readExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
		// Only SDK levels below 5 need back forwarded by hand to onBackPressed.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Both views must be assigned first, because initViews writes to phoneView and attaches
		// the listener to confirmButton.
		phoneView = (TextView) hasViews.findViewById(R.id.cus_dialog_phone);
		confirmButton = (Button) hasViews.findViewById(R.id.conflict_button);
		initViews();
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		if (extras.containsKey("EMError")) {
			errorType = extras.getString("EMError");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A replaced intent rereads EMError; without that key, errorType keeps its earlier value.
		readExtras();
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
