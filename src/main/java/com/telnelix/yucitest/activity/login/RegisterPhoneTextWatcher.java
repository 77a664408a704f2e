/*
 * Mirrors the registration phone field into RegisterActivity.phoneNumber on every edit. The code
 * button is red and enabled only for exactly 11 characters, and gray and disabled otherwise.
 */
package com.telnelix.yucitest.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telnelix.yucitest.R;

class RegisterPhoneTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterPhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than the callback arguments, so phoneNumber is the full
		// current text.
		activity.phoneNumber = activity.phoneInput.getText().toString();

		// Example: the tenth typed character keeps the button disabled, the eleventh enables it,
		// and deleting one disables it again.
		if (!TextUtils.isEmpty(activity.phoneNumber)
				&& activity.phoneNumber.length() == 11) {
			activity.getCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.red));
			activity.getCodeButton
					.setBackgroundResource(R.drawable.checkcode_bg_red);
			activity.getCodeButton.setEnabled(true);
		} else {
			activity.getCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.gray));
			activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
			activity.getCodeButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
