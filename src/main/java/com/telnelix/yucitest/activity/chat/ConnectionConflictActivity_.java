package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telnelix.yucitest.R;

/**
 * Here the extras are read after the bundle step, unlike the two chat activities.
 */
public final class ConnectionConflictActivity_ extends
		ConnectionConflictActivity implements eh.a_2, eh.b_2 {

	private final eh.c_2 viewChangeNotifier = new eh.c_2();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		eh.c_2 previous = eh.c_2
				.a(viewChangeNotifier);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		eh.c_2.a(previous);
		setContentView(R.layout.activity_conflict);
	}

	private void injectFromBundle(Bundle savedInstanceState) {
		eh.c_2.a((eh.b_2) this);
		readExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangeNotifier.a((eh.a_2) this);
	}

	@Override
	public void setContentView(View view,
			ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangeNotifier.a((eh.a_2) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangeNotifier.a((eh.a_2) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (eg.c_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void a(eh.a_2 hasViews) {
		// Both views must be bound here, before initViews, because initViews uses them directly.
		phoneView = (TextView) hasViews.findViewById(R.id.cus_dialog_phone);
		confirmButton = (Button) hasViews.findViewById(R.id.conflict_button);
		initViews();
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		// The "EMError" extra fills errorType, which initViews compares against "account_removed".
		if (extras.containsKey("EMError")) {
			errorType = extras.getString("EMError");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// The extras are re-read so that errorType follows the new intent.
		super.setIntent(newIntent);
		readExtras();
	}
}
