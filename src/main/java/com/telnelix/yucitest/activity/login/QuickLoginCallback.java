/*
 * Handles the quick-login server response. Only status SD0001 counts as success: the returned
 * login detail is marked as a visitor, stored, both login screens are closed, a toast is shown and
 * a refresh broadcast goes out. Any other status, or a failed request, only shows a toast.
 */
package com.telnelix.yucitest.activity.login;

import android.content.Intent;

import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class QuickLoginCallback extends ResponseCallback<ResponseBean<LoginBean>> {
	final QuickLogin login;

	QuickLoginCallback(QuickLogin login) {
		this.login = login;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		login.postToast("登录失败，请稍后再试");
	}

	@Override
	public void onSuccess(ResponseBean<LoginBean> bean) {
		if (bean.getStatus().equals("SD0001")) {
			LoginBean detail = bean.getDetail();
			// A success without a detail still closes the screens, but nothing is stored.
			if (detail != null) {
				detail.setIsVisitor("true");
				PreferencesHelper.saveLoginInfo(login, detail);
			}
			LoginActivity.instance.finish();
			login.finish();
			// The generic success text for the status is swapped for a login-specific one; any
			// other text is shown as it is.
			login.postToast(ErrorMessages.getMessage(bean.getStatus()).equals(
					"操作成功") ? "登录成功" : ErrorMessages.getMessage(bean.getStatus()));

			Intent broadcast = new Intent();
			broadcast.setAction("REFRESHDATE");
			login.sendBroadcast(broadcast);
		} else {
			login.postToast(ErrorMessages.getMessage(bean.getStatus()));
		}
	}
}
