/*
 * Sends a password change for the logged-in user. setupViews sets up the title bar and wires the
 * confirm button. A click leads to submitPasswordChange, which posts the old and new passwords,
 * and ChangePwResponseCallback handles the reply.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.Button;
import android.widget.EditText;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwActivity extends BaseActivity
{
	String newPassword;
	String oldPassword;
	/** 输入旧密码 */
	EditText oldPasswordEt;
	/** 输入新密码 */
	EditText newPasswordEt;
	/** 修改密码按钮 */
	Button confirmButton;

	// Lets the click listener reach the private submit method
	static void callSubmitPasswordChange(ChangePwActivity activity)
	{
		activity.submitPasswordChange();
	}

	/** 设置点击事件以及标题栏布置 */
	void setupViews()
	{
		// Must run after confirmButton is assigned, or the listener call below throws.
		setCenterTitle("修改密码");
		setLeftButton(0, R.drawable.back);
		confirmButton.setOnClickListener(new ChangePwClickListener(this));
	}

	private void submitPasswordChange()
	{
		// The body is {"params": {userId, username, password, oldPassword}}, sent as the request
		// tag. userId falls back to "0" and username to "xss" when they are not stored.
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		newPassword = newPasswordEt.getText().toString();
		oldPassword = oldPasswordEt.getText().toString();
		try
		{
			params.put("userId", preferences.getString("userId", "0"));
			params.put("username", preferences.getString("username", "xss"));
			params.put("password", newPassword);
			params.put("oldPassword", oldPassword);
			json.put("params", params);
		} catch (JSONException e)
		{
			// A JSON error is only printed. The request is still sent with whatever was already
			// put.
			e.printStackTrace();
		}
		new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/core/user/updatePassword")
				.setTag(json.toString()).enqueue(new ChangePwResponseCallback(this), this);
	}
}
