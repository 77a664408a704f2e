/*
 * Handles the login reply. On SD0001 it keeps the returned LoginBean as a non-visitor. It then
 * either prepares the chat credentials and chat user record, or marks the chat login off and saves
 * at once. Either way it toasts, finishes and broadcasts REFRESHDATE and HOMEDATAREFRESH. Other
 * statuses only toast the mapped error.
 */
package com.telnelix.yucitest.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class LoginResponseCallback extends ResponseCallback<ResponseBean<LoginBean>>
{
	final LoginActivity activity;

	LoginResponseCallback(LoginActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onFailure(Request request, Exception e)
	{
		activity.postToast("登录失败，请稍后再试");
	}
	@Override
	public void onSuccess(ResponseBean<LoginBean> result)
	{
		if (result.getStatus().equals("SD0001"))
		{
			activity.loginBean = result.getDetail();
			activity.loginBean.setIsVisitor("false");
			activity.rememberPassword = true;

			if(activity.loginBean.getEasemob() != null)
			{
				// The chat username is lowercased here and again below, so the result intent, the
				// EaseUser and the userDao key all share one form; for example "Alice01" becomes
				// "alice01".
				String easeUser = activity.loginBean.getEasemob().getEaseUsername().toLowerCase();
				String easePwd = activity.loginBean.getEasemob().getEasePassword();
				Intent intent = new Intent();
				intent.putExtra("hxName", easeUser);
				intent.putExtra("", easePwd);
				Bundle bundle = new Bundle();
				bundle.putSerializable("loginBean", activity.loginBean);
				intent.putExtras(bundle);
				// The credentials and the bean go back to the caller as RESULT_OK data, delivered
				// when finish() runs below.
				activity.setResult(Activity.RESULT_OK, intent);
				// Saving is deferred to the main looper through LoginSyncRunnable, which reads
				// loginBean at the moment it runs.
				new Handler(Looper.getMainLooper()).post(new LoginSyncRunnable(this));
				activity.currentUser = new EaseUser(easeUser.toLowerCase());
				activity.currentUser.setUsername(easeUser.toLowerCase());
				activity.currentUser.setAvatar(activity.loginBean.getPropritorUser().getIconPath());//设置聊天的用户的头像
				activity.currentUser.setNick(easeUser.toLowerCase());
				// Checking contains first keeps one userDao entry per lowercase name: an existing
				// entry is updated and a new one is inserted.
				if(activity.userDao.contains(easeUser.toLowerCase())){
					activity.userDao.update(activity.currentUser);
				}else{
					activity.userDao.insert(activity.currentUser);
				}
			}
			else
			{
				activity.loginBean.setIsEasemobLogin(false);
				PreferencesHelper.saveLoginInfo(activity, activity.loginBean);//保存登录信息
			}
			activity.postToast(ErrorMessages.getMessage(result
					.getStatus()).equals("") ? "" : ErrorMessages
					.getMessage(result.getStatus()));
			activity.finish();
			Intent borcastIntent = new Intent();
			borcastIntent.setAction("REFRESHDATE");
			activity.sendBroadcast(borcastIntent);
			Intent borcastIntent2 = new Intent();
			borcastIntent2.setAction("HOMEDATAREFRESH");
			activity.sendBroadcast(borcastIntent2);
		} else
		{
			activity.postToast(ErrorMessages.getMessage(result.getStatus()));
		}

	}
}
