/*
 * On click, copies the phone field into RegisterActivity.phoneNumber. An empty value shows a
 * toast; anything else goes on to sendVerificationCode, with no length check here.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;
import android.widget.Toast;

class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.phoneNumber = activity.phoneInput.getText().toString();
		if (activity.phoneNumber.equals("")) {
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			activity.sendVerificationCode();
		}
	}
}
