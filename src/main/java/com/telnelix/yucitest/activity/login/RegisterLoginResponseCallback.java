/*
 * Handles the registration reply. On SD0001 it saves the account, keeps the returned LoginBean,
 * schedules the chat login when credentials exist, saves the login info and opens AddDataActivity_
 * with a register flag. It then finishes this screen and LoginActivity.instance and broadcasts
 * REFRESHDATE. Other statuses only toast the mapped error.
 */
package com.telnelix.yucitest.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telnelix.yucitest.activity.person.AddDataActivity_;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class RegisterLoginResponseCallback extends ResponseCallback<ResponseBean<LoginBean>>
{

	final RegisterActivity activity;

	RegisterLoginResponseCallback(RegisterActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFailure(Request request, Exception e)
	{
		activity.postToast("");

	}
	@Override
	public void onSuccess(ResponseBean<LoginBean> result)
	{
		if (result.getStatus().equals("SD0001"))
		{
			activity.saveAccount();
			// loginBean must be assigned before the runnable is posted, because
			// EasemobLoginRunnable reads it from the activity when it runs.
			activity.loginBean = result.getDetail();
			Bundle bundle = new Bundle();
			bundle.putBoolean("register", true);
			if(activity.loginBean.getEasemob() != null)
			{
				String easeUser = activity.loginBean.getEasemob().getEaseUsername();
				String easePwd = activity.loginBean.getEasemob().getEasePassword();
				// The chat credentials also travel to AddDataActivity_ in the bundle, under hxName
				// and hxPsw.
				bundle.putString("hxName", easeUser);
				bundle.putString("hxPsw", easePwd);
				new Handler(Looper.getMainLooper()).post(new EasemobLoginRunnable(this, easeUser,easePwd));
			}
			PreferencesHelper.saveLoginInfo(activity, activity.loginBean);//保存登录信息
			activity.startActivityWithBundle(AddDataActivity_.class, bundle);
			activity.finish();
			// Closes the login screen as well as this one.
			LoginActivity.instance.finish();
			Intent borcastIntent = new Intent();
			borcastIntent.setAction("REFRESHDATE");
			activity.sendBroadcast(borcastIntent);
		} else
		{
			activity.postToast(ErrorMessages.getMessage(result.getStatus()));
		}
	}
}
