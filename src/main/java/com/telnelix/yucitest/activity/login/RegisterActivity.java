/*
 * Registration screen logic. The submit listener copies the form into phoneNumber, verifyCode and
 * passwordText, then calls register, which enqueues the request answered by
 * RegisterLoginResponseCallback. The code button leads to sendVerificationCode and, on success, to
 * startCountdown, whose listeners drive the button through a 60-second wait.
 */
package com.telnelix.yucitest.activity.login;

import android.content.SharedPreferences;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.nineoldandroids.animation.ValueAnimator;

public class RegisterActivity extends BaseActivity {
	// 视图由 RegisterActivity_ 在 setContentView 之后绑定
	EditText phoneInput, codeInput, passwordInput;
	ImageView backButton;
	TextView registerButton, serviceLink, getCodeButton;
	EditText inviteInput;

	/**
	 * Set by RegisterSubmitClickListener right before register(), which reads these fields rather
	 * than the inputs' current text.
	 */
	String phoneNumber, verifyCode, passwordText;

	/**
	 * Written by RegisterCountdownTickListener on every animation frame, stepping from 60 down to
	 * 1.
	 */
	int countdown;

	LoginBean loginBean;

	/**
	 * Runs from RegisterActivity_.onViewChanged, so every view field is already bound when the
	 * listeners are attached here.
	 */
	void initViews() {
		setLeftButton(0, R.drawable.back);
		setCenterTitleRes(R.string.login_register);
		getCodeButton.setOnClickListener(new RegisterClickListener(this));
		phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		serviceLink.setOnClickListener(new RegisterServiceClickListener(this));
	}

	void register() {
		// The body is nested as {"params": {username, verificationCode, password, identityCode}}
		// and passed to the request as its tag string.
		JSONObject o = new JSONObject(), o1 = new JSONObject();
		// Even after the submit listener's empty checks, the phone must pass
		// StringUtils.isValidPhone, or no request is sent.
		if (!StringUtils.isValidPhone(phoneNumber)) {
			postToast("手机号码不正确，请重新输入");
		} else {
			try {

				o1.put("username", phoneNumber);
				o1.put("verificationCode", verifyCode);
				o1.put("password", passwordText);
				o1.put("identityCode", "YUCITEST");
				o.put("params", o1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new BaseRequest.RequestBuilder().setUrl(
					"https://app.community.example/sd/vapp/restapi/core/user/register").setTag(o.toString())
					.enqueue(new RegisterLoginResponseCallback(this), this);
		}
	}

	void loginEasemob(String hxName, String password, final LoginBean bean) {
		EMChatManager.getInstance().login(hxName, password,
				new RegisterEasemobCallback(this, bean));
	}

	void startCountdown() {
		// ofInt(60, 1) over 60000 ms with a linear interpolator gives about one step per second.
		// After 30 s the fraction is 0.5, so the value is (int)(60 + 0.5 × (1 − 60)) = 30.
		int[] duration = new int[]{60, 1};
		ValueAnimator countdownTimer = ValueAnimator.ofInt(duration);
		countdownTimer.addListener(new RegisterCountdownFinishListener(this));
		countdownTimer.addUpdateListener(new RegisterCountdownTickListener(this));
		countdownTimer.setInterpolator(new LinearInterpolator());
		countdownTimer.setDuration(60000L);
		countdownTimer.start();
	}

	final void sendVerificationCode() {
		JSONObject o = new JSONObject(), o1 = new JSONObject();
		String phone = phoneInput.getText().toString();
		if (!StringUtils.isValidPhone(phone)) {
			postToast("手机号码不正确，请重新输入");
		} else {
			try {
				o1.put("phone", phone);
				o1.put("estateIdentityCode", "YUCITEST");
				o.put("params", o1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new BaseRequest.RequestBuilder().setUrl(
					"https://app.community.example/sd/vapp/restapi/core/user/sendRegisterVerificationCode")
					.setTag(o.toString()).enqueue(
					new RegisterSendCodeResponseCallback(
							this), this);
		}
	}

	final void saveAccount() {
		super.onStop();
		// The phone text is stored under ZHSQ_ACCOUNT in the private ZHSQ_PREFERENCES file, and
		// commit writes it synchronously.
		String account = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		/** 保存账号 */
		try {
			CipherUtils.encrypt("YOUR_KEY", password);
		} catch (Exception e) {
		}
		SharedPreferences mPerferences = getSharedPreferences(
				"ZHSQ_PREFERENCES", MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		editor.putString("ZHSQ_ACCOUNT", account);
		editor.commit();
	}
}
