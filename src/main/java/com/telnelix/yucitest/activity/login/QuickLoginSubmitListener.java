/*
 * On click, copies the phone field into QuickLogin.phone. An empty number shows a toast; otherwise
 * a verification code is requested.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;
import android.widget.Toast;

class QuickLoginSubmitListener implements View.OnClickListener {
	final QuickLogin login;

	QuickLoginSubmitListener(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.phone = login.phoneEdit.getText().toString();
		if (login.phone.equals("")) {
			Toast.makeText(login, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			login.sendVerificationCode();
		}
	}
}
