/*
 * Wires ChatActivity into the AndroidAnnotations view flow. onCreate reads the ShopName and FORM
 * extras before the base onCreate, then sets the chat layout. Each setContentView variant notifies
 * listeners, which runs onViewChanged and so setupViews once the views exist. Swapping the
 * notifier around injectFromBundle and super.onCreate makes the registration land on this screen's
 * own notifier, and the previous notifier is restored afterwards.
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

public final class ChatActivity_ extends ChatActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(viewChangeNotifier);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		setContentView(R.layout.activity_chat);
	}

	private void injectFromBundle(Bundle savedInstanceState) {
		readExtras();
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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
		// Only on SDK levels below 5 is back forwarded by hand, since onBackPressed does not exist
		// there; later levels call it themselves.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		// Extras are optional. Without them, shopName and from stay null, so setupViews uses the
		// home back button and a nick or id title.
		if (extras == null) {
			return;
		}
		if (extras.containsKey("ShopName")) {
			shopName = extras.getString("ShopName");
		}
		if (extras.containsKey("FORM")) {
			from = extras.getString("FORM");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Extras are read again when the intent is replaced, so shopName and from follow the
		// newest intent. A key missing from the new intent leaves the old value.
		super.setIntent(newIntent);
		readExtras();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		setupViews();
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
