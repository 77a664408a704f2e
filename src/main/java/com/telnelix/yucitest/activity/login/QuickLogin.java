/*
 * Code-based login: the user requests a verification code for a phone number and logs in with that
 * code. initView sets the title bar and attaches listeners to the code button, the login button
 * and the phone box. sendVerificationCode and login each re-read the phone box into the phone
 * field and validate it. Each then posts a JSON body shaped {"params": {...}} through BaseRequest
 * to its own callback. startCountdown runs a 60-second animator whose listeners receive this
 * activity.
 */
package com.telnelix.yucitest.activity.login;

import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLogin extends BaseActivity {

    TextView loginButton;
    EditText phoneEdit;
    EditText verifyCodeEdit;
    TextView getCodeButton;

    int countdown;

    /**
     * Overwritten by every sendVerificationCode and login call, even when the number then fails
     * validation.
     */
    String phone;

    void initView() {

        setLeftButton(0, R.drawable.back);
        setCenterTitleRes(R.string.login_login);

        getCodeButton.setOnClickListener(new QuickLoginSubmitListener(this));
        loginButton.setOnClickListener(new QuickLoginCaptchaClickListener(this));
        phoneEdit.addTextChangedListener(new QuickLoginPhoneTextWatcher(this));
    }

    final void sendVerificationCode() {

        JSONObject obj = new JSONObject();
        JSONObject child = new JSONObject();

        phone = phoneEdit.getText().toString();

        // An invalid number returns before any request is built.
        if (!StringUtils.isPhoneNumber(phone)) {
            postToast("手机号码不正确，请重新输入");
            return;
        }

        try {

            child.put("phone", phone);
            // The estate goes under estateIdentityCode, as in the reset screen's code request.
            child.put("estateIdentityCode", "YUCITEST");

            obj.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/user/sendGuestLoginVerificationCode")
                .setTag(obj.toString()).enqueue(new QuickLoginCaptchaCallback(this), this);
    }

    // Animates a countdown from 60 to 1 over 60 seconds
    void startCountdown() {
        ValueAnimator timer = ValueAnimator.ofInt(new int[]{60, 1});
        timer.addListener(new QuickLoginCountdownFinishCallback(this));
        timer.addUpdateListener(new QuickLoginCountdownListener(this));
        // With linear interpolation the value falls evenly, about one unit per second across the
        // 60000 ms duration.
        timer.setInterpolator(new LinearInterpolator());
        timer.setDuration(60000L);
        timer.start();
    }

    final void login() {

        JSONObject obj = new JSONObject();
        JSONObject child = new JSONObject();

        phone = phoneEdit.getText().toString();

        if (!StringUtils.isPhoneNumber(phone)) {
            postToast("手机号码不正确，请重新输入");
            return;
        }

        try {

            child.put("username", phone);
            // The code is read straight from its box with no empty check, so an empty code is sent
            // as it is.
            child.put("verificationCode", verifyCodeEdit.getText().toString());

            obj.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply goes to QuickLoginCallback, and this activity is also passed to enqueue.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/user/guestLogin")
                .setTag(obj.toString()).enqueue(new QuickLoginCallback(this), this);
    }

}
