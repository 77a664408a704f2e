/*
 * Password login screen that also links to registration, password reset and code-based quick
 * login. initView publishes this instance in the static field, fills the phone box from the saved
 * account and sets up the title bar; handleClick routes the three clickable views by id. A login
 * press is checked for empty boxes, then login2 validates the phone number and posts the
 * credentials to LoginResponseCallback. loginChatServer signs into the EMChatManager chat service
 * with a callback that carries the LoginBean. A REFRESHLOGIN receiver is registered in onResume
 * and unregistered in onDestroy, and onStop saves the account and encrypted password while
 * rememberPassword is set.
 */
package com.telnelix.yucitest.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;
import com.telnelix.yucitest.mode.LoginBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Holds the latest instance once initView has run, so other classes can reach this activity;
     * nothing in this class clears it.
     */
    public static LoginActivity instance = null;

    EditText phoneEdit;
    EditText passwordEdit;
    ImageView backButton;
    TextView titleView;
    TextView rightButton;
    TextView quickLoginButton;

    private String phone;
    private String password;

    LoginBean loginBean;
    UserDao userDao;
    EaseUser currentUser;

    /**
     * Boxed and false by default; no code in this class sets it, so onStop saves nothing unless
     * another class changes it.
     */
    Boolean rememberPassword = false;

    /**
     * Built with this activity when the object is constructed; the same receiver object is used
     * for every registration.
     */
    private BroadcastReceiver refreshReceiver = new LoginRefreshReceiver(this);

    void initView() {

        instance = this;
        userDao = new UserDao(this);

        setLeftButton(0, R.drawable.back);
        setCenterTitleRes(R.string.login_login);
        setRightButton(R.string.login_register, 0, new LoginRegisterClickListener(this));

        // Same preferences file and key that onStop writes, so a remembered account reappears
        // here.
        SharedPreferences pref = getSharedPreferences("ZHSQ_PREFERENCES",
                Context.MODE_PRIVATE);
        String account = pref.getString("ZHSQ_ACCOUNT", "");
        phoneEdit.setText(account);
        phoneEdit.requestFocus();
    }

    void handleClick(View v) {

        switch (v.getId()) {

            case R.id.forget:
                startActivityWithBundle(ForgetActivity_.class);
                break;

            case R.id.login:

                phone = phoneEdit.getText().toString();
                password = passwordEdit.getText().toString();
                // The first toast shows only when both boxes are empty; a filled password with an
                // empty phone reaches login2, whose phone check stops it.
                if (phone.equals("") && password.equals("")) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(this, "请输入8到16位的字母和数字密码", Toast.LENGTH_SHORT).show();
                } else {
                    login2();
                }
                break;

            case R.id.txt_quicklogin:
                startActivityWithBundle(QuickLogin_.class);
                break;

        }

    }

    private void login2() {

        JSONObject child = new JSONObject();
        JSONObject obje = new JSONObject();

        // Invalid numbers return before any JSON is built or any request is sent.
        if (!StringUtils.isPhoneNumber(phone)) {
            postToast("手机号码不正确，请重新输入");
            return;
        }

        try {

            child.put("username", phone);
            child.put("password", password);
            // The role and estate are fixed strings; note the estate key here is estateCode, not
            // the estateIdentityCode used by the reset and code requests.
            child.put("identityCode", "PROPRIETOR");
            child.put("estateCode", "YUCITEST");

            obje.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/core/user/login")
                .setTag(obje.toString()).enqueue(new LoginResponseCallback(this), this);
    }

    void loginChatServer(String username, String password, LoginBean bean) {
        // The bean is handed to the callback so it is still available when the chat login
        // finishes.
        EMChatManager.getInstance().login(username, password, new LoginEasemobCallback(this, bean));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A save runs on every stop while the flag is set and overwrites the previous account and
        // password.
        if (rememberPassword) {
            String account = phoneEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            String result = "";
            try {
                // Only the encrypted form of the password is written to preferences.
                result = CipherUtils.encrypt("YOUR_KEY", password);
            } catch (Exception e) {
                // on failure an empty password is stored
            }
            SharedPreferences.Editor editor = getSharedPreferences("ZHSQ_PREFERENCES",
                    Context.MODE_PRIVATE).edit();
            editor.putString("ZHSQ_ACCOUNT", account);
            editor.putString("ZHSQ_PASSWORD", result);
            // commit writes synchronously and returns a success flag, which is ignored here.
            editor.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESHLOGIN");
        // The receiver stays registered from the first resume until onDestroy, including while the
        // screen is paused or stopped.
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(refreshReceiver);
    }
}
