/*
 * Checks the registration form in order: phone, verification code, password, then password length.
 * Each field is first copied into the activity, register is called only if every check passes, and
 * the first failing check shows its toast.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;
import android.widget.Toast;

class RegisterSubmitClickListener implements View.OnClickListener {
	private final RegisterActivity activity;

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneInput.getText().toString();
		activity.verifyCode = activity.codeInput.getText().toString();
		activity.passwordText = activity.passwordInput.getText().toString();
		if (!activity.phoneNumber.equals("")) {
			if (!activity.verifyCode.equals("")) {
				if (!activity.passwordText.equals("")) {
					// length > 7 means at least 8 characters: a 7-character password is rejected
					// and an 8-character one passes.
					if (activity.passwordText.length() > 7) {
						activity.register();
					} else {
						Toast.makeText(activity.context, "请输入大于8位的密码", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "请输入8到16位的字母和数字密码", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}
	}
}
