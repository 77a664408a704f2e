/*
 * Password-reset screen: the user enters a phone number, asks for a verification code, then
 * submits that code with a new password typed twice. initView sets up the title bar and attaches
 * the code-button and phone-box listeners, so it needs the view fields assigned first.
 * validateAndSubmit copies the four boxes into the instance fields that requestPasswordReset
 * reads, so it has to run before the reset request; sendVerificationCode reads the phone box
 * directly instead. Both requests carry a JSON body shaped {"params": {...}} as the BaseRequest
 * tag and hand the reply to a callback object built with this activity.
 */
package com.telnelix.yucitest.activity.login;

import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ValueAnimator;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {

    TextView submitButton;
    EditText phoneEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    EditText verifyCodeEdit;
    TextView getCodeButton;

    int codeCountdown;

    /**
     * Snapshots of the form taken by validateAndSubmit and read later by requestPasswordReset.
     */
    String phone;
    String verifyCode;
    String password;
    String confirmPassword;

    void initView() {
        setLeftButton(0, R.drawable.back);
        setCenterTitleRes(R.string.forget_forget);

        getCodeButton.setOnClickListener(new ForgetCodeClickListener(this));
        phoneEdit.addTextChangedListener(new ForgetPhoneTextWatcher(this));
    }

    void validateAndSubmit() {

        phone = phoneEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        confirmPassword = confirmPasswordEdit.getText().toString();

        // Checks run in order and the first match shows a toast and stops. This branch fires only
        // when all four boxes are empty, the next only when phone is filled and the other three
        // are empty, and the one after that whenever the confirmation is empty.
        if (phone.equals("") && verifyCode.equals("") && password.equals("") && confirmPassword.equals("")) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (verifyCode.equals("") && password.equals("") && confirmPassword.equals("")) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else if (confirmPassword.equals("")) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 8 && confirmPassword.length() < 8) {
            Toast.makeText(this, "请输入8到16位的字母和数字密码", Toast.LENGTH_SHORT).show();
        } else {
            // Only an exact match of the two passwords sends the reset request.
            if (password.equals(confirmPassword)) {
                requestPasswordReset();
            } else {
                Toast.makeText(this, "两次输入密码不一样", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Animates a countdown from 60 to 1 over 60 seconds
    void startCountdown() {

        ValueAnimator timer = ValueAnimator.ofInt(new int[]{60,1});
        // The finish listener runs once the animation ends; the update listener is called on every
        // frame with the current integer value.
        timer.addListener(new ForgetCountdownFinishListener(this));
        timer.addUpdateListener(new ForgetCountdownTickListener(this));
        timer.setInterpolator(new LinearInterpolator());
        timer.setDuration(60000L);
        timer.setInterpolator(new LinearInterpolator());
        timer.start();
    }

    final void sendVerificationCode() {

        JSONObject obj = new JSONObject();
        JSONObject child = new JSONObject();
        String phone = phoneEdit.getText().toString();

        // An invalid number returns before any JSON is built or any request is queued.
        if (!StringUtils.isPhoneNumber(phone)) {
            postToast("手机号码不正确，请重新输入");
            return;
        }

        try {

            child.put("phone", phone);
            child.put("estateIdentityCode", "YUCITEST");

            obj.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body travels as the builder's tag, the reply goes to
        // ForgetSendCodeResponseCallback, and this activity is also passed to enqueue.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/user/sendForgetPasswordVerificationCode")
                .setTag(obj.toString()).enqueue(new ForgetSendCodeResponseCallback(this), this);
    }

    void requestPasswordReset() {

        JSONObject obj = new JSONObject();
        JSONObject child = new JSONObject();

        try {

            // The phone is checked again because this method reads the snapshot field, not the
            // edit box; returning inside the try skips the request entirely.
            if (!StringUtils.isPhoneNumber(this.phone)) {
                postToast("手机号码不正确，请重新输入");
                return;
            }

            // The phone number is sent as the username, together with the code and the new
            // password.
            child.put("username", phone);
            child.put("verificationCode", verifyCode);
            child.put("password", password);
            child.put("estateIdentityCode", "YUCITEST");

            obj.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/user/forgetPassword")
                .setTag(obj.toString()).enqueue(new ForgetSubmitResponseCallback(this), this);
    }
}
