/*
 * Fills the conflict dialog views. errorType must be non-null here, and only account_removed
 * switches the text to a removed-user message. The confirm button gets a LogoutClickListener.
 */
package com.telnelix.yucitest.activity.chat;

import android.widget.Button;
import android.widget.TextView;

import com.telnelix.yucitest.base.BaseActivity;

public class ConnectionConflictActivity extends BaseActivity {
	TextView phoneView;

	Button confirmButton;
	
	String errorType;
	
	void initViews(){

		if (errorType.equals("account_removed")) {
			phoneView.setText("此用户已被移除");
		}
		
		
		confirmButton.setOnClickListener(new LogoutClickListener(ConnectionConflictActivity.this));
	}
}
