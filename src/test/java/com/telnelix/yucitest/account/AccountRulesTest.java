/*
 * Checks that the login, register and change-password screens refuse bad input. Some cases are
 * caught on the screen before any request and show a toast of their own; others go to
 * BackendServer and show the text ErrorMessages gives for its status code. Each refusal must leave
 * the screen open and store no userId.
 */
package com.telnelix.yucitest.account;

import static com.telnelix.yucitest.account.AccountTest.click;
import static com.telnelix.yucitest.account.AccountTest.loggedIn;
import static com.telnelix.yucitest.account.AccountTest.prefs;
import static com.telnelix.yucitest.account.AccountTest.registered;
import static com.telnelix.yucitest.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.login.RegisterActivity_;
import com.telnelix.yucitest.activity.person.ChangePwActivity_;
import com.telnelix.yucitest.util.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The refusals the account screens make: before any request, and the stand-in's error statuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * The cases run from the screen's own checks to the server: an empty phone, then a valid phone
     * with the password still empty, then a seven-digit phone with a valid password. Only the last
     * case, with a correct phone and a wrong password, reaches the server.
     */
    @Test
    public void loginRefusesEmptyFieldsBadPhoneAndWrongPassword() {
        LoginActivity_ login = Host.open(LoginActivity_.class, new Intent()).get();
        type(login, R.id.login_phonenumber, "");
        click(login, R.id.login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phonenumber, "13800000001");
        click(login, R.id.login);
        assertEquals("请输入8到16位的字母和数字密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phonenumber, "1380000");
        type(login, R.id.login_password, "test1234");
        click(login, R.id.login);
        assertEquals("手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phonenumber, "13800000001");
        type(login, R.id.login_password, "wrong999");
        click(login, R.id.login);
        assertEquals(ErrorMessages.getMessage("SD1003"), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // An empty userId shows that the refused login stored nothing.
        assertEquals("", prefs().getString("userId", ""));
    }

    @Test
    public void registerRefusesWrongCode() {
        RegisterActivity_ register = Host.open(RegisterActivity_.class, new Intent()).get();
        type(register, R.id.reg_phonenumber, "13900000201");
        click(register, R.id.reg_getcheck);
        // Whatever code the server sent, the other of 000000 and 111111 is typed, so the code is
        // always wrong.
        type(register, R.id.reg_checkword, "000000".equals(Host.server().lastCode("13900000201")) ? "111111" : "000000");
        type(register, R.id.reg_password, "abcd1234");
        click(register, R.id.reg_register);
        assertEquals(ErrorMessages.getMessage("SD1004"), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertEquals("", prefs().getString("userId", ""));
    }

    @Test
    public void changePasswordRefusesWrongOldPassword() throws Exception {
        // A user registered here, so the check does not depend on another test's account.
        loggedIn(registered("13900000202", "old12345"), "13900000202");
        ChangePwActivity_ change = Host.open(ChangePwActivity_.class, new Intent()).get();
        // The same old and new password is refused on the screen before any request is made.
        type(change, R.id.login_oldpassword, "old12345");
        type(change, R.id.login_newpassword, "old12345");
        click(change, R.id.button_yes);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        // Different passwords pass the screen's check, so the wrong old one is refused by the
        // server.
        type(change, R.id.login_oldpassword, "bad12345");
        type(change, R.id.login_newpassword, "new12345");
        click(change, R.id.button_yes);
        assertEquals(ErrorMessages.getMessage("SD1003"), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }
}
