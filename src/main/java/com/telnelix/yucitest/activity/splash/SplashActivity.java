/*
 * Shows the splash layout, starts the alarm service and schedules the move to the next screen one
 * second later through SplashHandler. Meanwhile it reads the saved account and encrypted password
 * from private preferences and, when both are usable, sends a login request whose result goes to
 * LoginCallback. That callback writes loginBean and may call clearPassword. The navigation timer
 * is posted before login starts and does not wait for its result.
 */
package com.telnelix.yucitest.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.AlarmServic;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


	/**
	 * Created with the activity, so it exists before onCreate posts the delayed message to it.
	 */
	public Handler handler = new SplashHandler(this);
	/**
	 * Filled by LoginCallback on a successful login; null otherwise.
	 */
	LoginBean loginBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		startService(new Intent(SplashActivity.this, AlarmServic.class));
		// SplashHandler acts only on what 1000; the second 1000 is the delay in milliseconds.
		handler.sendEmptyMessageDelayed(1000, 1000);
		SharedPreferences preferences = getSharedPreferences("ZHSQ_PREFERENCES", Activity.MODE_PRIVATE);
		String userName = preferences.getString("ZHSQ_ACCOUNT", "");
		String password = preferences.getString("ZHSQ_PASSWORD", "");
		String decryptedPassword = "";
		try {
			decryptedPassword = CipherUtils.decrypt("YOUR_KEY", password);
		} catch (Exception e) {
			// a password that cannot be decrypted counts as empty
		}
		// Both values must be non-empty, so a first launch with no saved account sends no request
		// and the splash just moves on after its delay.
		if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(decryptedPassword))
			login(userName, decryptedPassword);
	}

	/**
	 * Builds a body of the form {"params": {username, password, identityCode, estateCode}}, where
	 * the last two are fixed, and sends it as the request tag.
	 */
	private void login(String userName, String password) {
		JSONObject baseRequestObject = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("username", userName);
			params.put("password", password);
			params.put("identityCode", "PROPRIETOR");
			params.put("estateCode", "YUCITEST");

			baseRequestObject.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new BaseRequest.RequestBuilder().setUrl("https://app.example/sd/vapp/restapi/core/user/login")
			.setTag(baseRequestObject.toString()).enqueue(new LoginCallback(this),null);
	}
	/**
	 * Empties only the password and keeps the account name; commit writes the change
	 * synchronously.
	 */
	void clearPassword(){
		SharedPreferences preferences = getSharedPreferences("ZHSQ_PREFERENCES", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ZHSQ_PASSWORD", "");
		editor.commit();
	}
	@Override
	public void onBackPressed() {
		System.exit(0);
	}

}
