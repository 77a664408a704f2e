package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;

/**
 * Reads the "type" extra into listType before the layout is set.
 */
public final class ChatAllListActivity_ extends ChatAllListActivity implements
		eh.a_2, eh.b_2 {

	private final eh.c_2 viewChangeNotifier = new eh.c_2();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		eh.c_2 previous = eh.c_2
				.a(viewChangeNotifier);
		injectFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		eh.c_2.a(previous);
		setContentView(R.layout.activity_chat_main);
	}

	private void injectFromBundle(Bundle savedInstanceState) {
		readExtras();
		eh.c_2.a((eh.b_2) this);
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
		// Only the first back key press goes to onBackPressed, and the event still goes on to
		// super.
		if (eg.c_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK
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
		// A missing "type" extra leaves listType null, which the activity shows as "my messages".
		if (extras.containsKey("type")) {
			listType = extras.getString("type");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// The extras are re-read so that listType follows the new intent.
		super.setIntent(newIntent);
		readExtras();
	}

	@Override
	public void a(eh.a_2 hasViews) {
		initViews();
	}
}
