/*
 * Keeps QuickLogin.phone in step with the phone field and styles the code button by its length.
 * The button is red and enabled only when the field holds exactly 11 characters; otherwise it is
 * gray and disabled.
 */
package com.telnelix.yucitest.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telnelix.yucitest.R;

class QuickLoginPhoneTextWatcher implements TextWatcher {
	final QuickLogin login;

	QuickLoginPhoneTextWatcher(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field rather than s, so the stored phone always matches what is on
		// screen.
		login.phone = login.phoneEdit.getText().toString();

		// Length is the only test: 10 or 12 characters disable the button, and any 11 characters
		// enable it.
		if (!TextUtils.isEmpty(login.phone) && login.phone.length() == 11) {
			login.getCodeButton.setTextColor(login.getResources().getColor(
					R.color.red));
			login.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_red);
			login.getCodeButton.setEnabled(true);
		} else {
			login.getCodeButton.setTextColor(login.getResources().getColor(
					R.color.gray));
			login.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
			login.getCodeButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
