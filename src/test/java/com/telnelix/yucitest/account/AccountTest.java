/*
 * Tests each account task end to end under Robolectric. A test opens the first screen with Host,
 * types into fields, clicks, and follows each started activity with Host.follow. It then checks
 * what the app leaves behind (preferences, broadcasts, toasts, files), sometimes asking
 * BackendServer directly over HTTP. The static helpers are shared with AccountRulesTest, and
 * registered gives each password-changing test an account of its own.
 */
package com.telnelix.yucitest.account;

import static com.telnelix.yucitest.Host.follow;
import static com.telnelix.yucitest.Host.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.login.ForgetActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.login.QuickLogin_;
import com.telnelix.yucitest.activity.login.RegisterActivity_;
import com.telnelix.yucitest.activity.person.AboutWuyeActivity_;
import com.telnelix.yucitest.activity.person.AddDataActivity_;
import com.telnelix.yucitest.activity.person.ChangePwActivity_;
import com.telnelix.yucitest.activity.person.PerSetActivity_;
import com.telnelix.yucitest.activity.person.QueryListActivity_;
import com.telnelix.yucitest.activity.person.SetPictureActivity_;
import com.telnelix.yucitest.activity.person.UserAdviceActivity_;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.net.DownLoadApkService;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.CrashHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.security.Permission;
import java.util.List;

import backend.AccountApi;

/** The account jobs, one test a job, each through the screen the app opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void noCountdownsLeftOver() {
        ValueAnimator.clearAllAnimations(); // a countdown of an earlier test would hold up this test's frames
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The preferences file the app keeps the login in; tests read and write it directly.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
    }

    /** The login as the app stores it (PreferencesHelper.saveLoginInfo keys). */
    static void loggedIn(String userId, String username) {
        // commit rather than apply, so the values are written before the next screen reads them.
        prefs().edit().putString("userId", userId).putString("username", username).commit();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Every click is followed by 1500 ms of real-time settling, so a request it sends can come
        // back and be handled.
        a.findViewById(id).performClick();
        Host.settle(1500);
    }

    static boolean broadcast(String action) {
        // Looks through every broadcast the application has sent, so it also reports sends from
        // earlier in the test.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction())) return true;
        return false;
    }

    /** A user of its own for a test that changes a password; returns its id. */
    static String registered(String phone, String password) throws Exception {
        // Requests a register code, then registers with the code the server recorded for that
        // phone, and fails the test unless the status is SD0001.
        post("core/user/sendRegisterVerificationCode", "{\"phone\":\"" + phone + "\",\"estateIdentityCode\":\"YUCITEST\"}");
        JSONObject r = post("core/user/register", "{\"username\":\"" + phone + "\",\"verificationCode\":\""
                + Host.server().lastCode(phone) + "\",\"password\":\"" + password + "\",\"identityCode\":\"YUCITEST\"}");
        assertEquals("SD0001", r.getString("status"));
        // Returns the new user's id in the form loggedIn expects.
        return r.getJSONObject("detail").getString("id");
    }

    // ---- 1. log in with phone and password ----

    @Test
    public void logInWithPassword() throws Exception {
        // The controller is kept so the screen can be paused and stopped later.
        org.robolectric.android.controller.ActivityController<LoginActivity_> c = Host.open(LoginActivity_.class, new Intent());
        LoginActivity_ login = c.get();
        type(login, R.id.login_phonenumber, "13800000001");
        type(login, R.id.login_password, "test1234");
        click(login, R.id.login);

        assertTrue(login.isFinishing());
        // User 1 is the same account other tests log in as with loggedIn("1", "13800000001").
        assertEquals("1", prefs().getString("userId", ""));
        assertEquals("锦绣花园", prefs().getString("villageName", ""));
        assertTrue(broadcast("REFRESHDATE"));
        assertTrue(broadcast("HOMEDATAREFRESH"));
        // The saved account and password are checked only after pause and stop, by which point the
        // screen is expected to have written them.
        c.pause().stop();
        SharedPreferences saved = app().getSharedPreferences("ZHSQ_PREFERENCES", Context.MODE_PRIVATE);
        assertEquals("13800000001", saved.getString("ZHSQ_ACCOUNT", ""));
        // The password is stored encrypted, so it is decrypted with the same key before comparing.
        assertEquals("test1234", CipherUtils.decrypt("YOUR_KEY", saved.getString("ZHSQ_PASSWORD", "")));
    }

    // ---- 2. register with an SMS code, then complete the profile ----

    @Test
    public void registerThenCompleteProfile() throws Exception {
        LoginActivity_ login = Host.open(LoginActivity_.class, new Intent()).get();
        // The title bar's right button opens registration.
        click(login, R.id.tx_title_right);
        RegisterActivity_ register = follow(login, RegisterActivity_.class);
        String phone = "13900000101";
        type(register, R.id.reg_phonenumber, phone);
        click(register, R.id.reg_getcheck);
        TextView getCode = (TextView) register.findViewById(R.id.reg_getcheck);
        // Two seconds into the countdown, the button is disabled and shows the seconds left, which
        // must be under 60.
        Host.advance(2000);
        assertFalse(getCode.isEnabled());
        assertTrue(Integer.parseInt(getCode.getText().toString()) < 60);
        // Another 60 s of looper time runs the countdown out and enables the button with its first
        // label again.
        Host.advance(60000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // The code is read from the server, because the app would receive it by SMS.
        type(register, R.id.reg_checkword, Host.server().lastCode(phone));
        type(register, R.id.reg_password, "abcd1234");
        click(register, R.id.reg_register);
        assertTrue(register.isFinishing());
        // The registered phone is saved as the account and a userId is stored, so the user is
        // logged in straight after registering.
        assertEquals(phone, app().getSharedPreferences("ZHSQ_PREFERENCES", 0).getString("ZHSQ_ACCOUNT", ""));
        assertFalse(prefs().getString("userId", "").isEmpty());

        AddDataActivity_ data = follow(register, AddDataActivity_.class);
        // Village, building number, unit and room are chosen in that order, first row each, and
        // each field opens its own list.
        pick(data, R.id.pay_pick_village, 0);
        pick(data, R.id.pay_pick_number, 0);
        pick(data, R.id.pay_pick_unit, 0);
        pick(data, R.id.pay_pick_room, 0);
        // The building field shows the text of the picked row.
        assertEquals("1号楼", ((TextView) data.findViewById(R.id.pay_pick_number)).getText().toString());
        type(data, R.id.et_name, "李四");
        click(data, R.id.btn_sava);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The save runs from the dialog's negative button, and settle gives its request 2000 ms.
        confirm.findViewById(R.id.cus_dialog_negativeButton).performClick();
        Host.settle(2000);

        assertTrue(data.isFinishing());
        // Profile completion is recorded as isPerfect "YES", together with the typed name and
        // values that follow from the picked room.
        assertEquals("YES", prefs().getString("isPerfect", ""));
        assertEquals("李四", prefs().getString("name", ""));
        assertEquals("101", prefs().getString("tenementName", ""));
        assertEquals("0354-3000101", prefs().getString("service_tel", ""));
    }

    /** Opens the QueryListActivity_ the field starts, picks a row, hands the result back. */
    static void pick(AddDataActivity_ data, int field, int row) {
        // The field must be clickable before its list can be opened.
        assertTrue(data.findViewById(field).isClickable());
        data.findViewById(field).performClick();
        // The list opens with the exact intent the field started, so it gets that request's
        // extras.
        Intent asked = Host.nextStarted(data);
        QueryListActivity_ list = Host.open(QueryListActivity_.class, asked).get();
        ListView rows = (ListView) list.findViewById(R.id.community_list);
        assertTrue(rows.getAdapter().getCount() > row);
        // A click on the row, with no view, must finish the list with the chosen Community under
        // "data".
        rows.performItemClick(null, row, 0);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertTrue(result.getSerializableExtra("data") instanceof Community);
        // Delivering the result for the asked intent runs the screen's result handling as if the
        // list had returned.
        shadowOf(data).receiveResult(asked, Activity.RESULT_OK, result);
    }

    // ---- 3. reset a forgotten password ----

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = "13900000102";
        // The user is registered first so there is a password to reset.
        registered(phone, "first1234");
        LoginActivity_ login = Host.open(LoginActivity_.class, new Intent()).get();
        click(login, R.id.forget);
        ForgetActivity_ forget = follow(login, ForgetActivity_.class);
        type(forget, R.id.reg_phonenumber, phone);
        click(forget, R.id.reg_getcheck);
        type(forget, R.id.reg_checkword, Host.server().lastCode(phone));
        type(forget, R.id.reg_password, "second1234");
        // Both new-password fields match, so the reset can pass the screen's checks.
        type(forget, R.id.reg_checkpassword, "second1234");
        click(forget, R.id.forget_sure);

        assertTrue(forget.isFinishing());
        // The new password is proved by logging in over HTTP rather than through the login screen.
        assertEquals("SD0001", post("core/user/login", "{\"username\":\"" + phone + "\",\"password\":\"second1234\"}").getString("status"));
    }

    // ---- 4. log in as a guest ----

    @Test
    public void guestLogin() {
        LoginActivity_ login = Host.open(LoginActivity_.class, new Intent()).get();
        // The quick-login link opens the guest screen, where a guest signs in with a phone and SMS
        // code only.
        click(login, R.id.txt_quicklogin);
        QuickLogin_ quick = follow(login, QuickLogin_.class);
        String phone = "13900000104";
        type(quick, R.id.reg_phonenumber, phone);
        click(quick, R.id.reg_getcheck);
        type(quick, R.id.reg_checkword, Host.server().lastCode(phone));
        click(quick, R.id.login);

        assertTrue(quick.isFinishing());
        // Finishing the guest screen also closes the login screen under it.
        assertTrue(login.isFinishing());
        // isVisitor is stored as the string "true", not as a boolean.
        assertEquals("true", prefs().getString("isVisitor", ""));
        assertEquals(phone, prefs().getString("username", ""));
        assertTrue(broadcast("REFRESHDATE"));

        HomeActivity_ home = Host.open(HomeActivity_.class, new Intent()).get();
        // For a guest, the repair entry shows a toast and starts nothing, so nextStarted stays
        // null.
        home.findViewById(R.id.online_repair_btn).performClick();
        Host.settle(300);
        assertEquals("您是游客，没有此模块权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted(home));
    }

    // ---- 5. settings ----

    @Test
    public void changePassword() throws Exception {
        String phone = "13900000103";
        // A freshly registered user, logged in by writing the preferences, changes its password
        // from old12345 to new12345.
        loggedIn(registered(phone, "old12345"), phone);
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.modify_psw);
        ChangePwActivity_ change = follow(set, ChangePwActivity_.class);
        type(change, R.id.login_oldpassword, "old12345");
        type(change, R.id.login_newpassword, "new12345");
        click(change, R.id.button_yes);

        assertTrue(change.isFinishing());
        // Both the stored password and a server login must show the new password.
        String stored = app().getSharedPreferences("ZHSQ_PREFERENCES", 0).getString("ZHSQ_PASSWORD", "");
        assertEquals("new12345", CipherUtils.decrypt("YOUR_KEY", stored));
        assertEquals("SD0001", post("core/user/login", "{\"username\":\"" + phone + "\",\"password\":\"new12345\"}").getString("status"));
    }

    @Test
    public void sendFeedback() {
        loggedIn("1", "13800000001");
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.tv_user_feedback);
        UserAdviceActivity_ advice = follow(set, UserAdviceActivity_.class);
        // An empty submission is refused with a toast and the screen stays open; with text, the
        // screen closes.
        click(advice, R.id.btn_save);
        assertEquals("提交内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        type(advice, R.id.et_content, "楼道灯坏了");
        click(advice, R.id.btn_save);
        assertTrue(advice.isFinishing());
    }

    @Test
    public void aboutPageFromSettingsAndRegister() {
        loggedIn("1", "13800000001");
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.tv_user_about);
        AboutWuyeActivity_ about = follow(set, AboutWuyeActivity_.class);
        WebView web = (WebView) about.findViewById(R.id.webView);
        // The page is loaded as a string through loadDataWithBaseURL; the test checks only that it
        // holds the given heading text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("法律条款和服务协议"));

        RegisterActivity_ register = Host.open(RegisterActivity_.class, new Intent()).get();
        // Registration's service link opens the same about screen.
        click(register, R.id.txt_service);
        follow(register, AboutWuyeActivity_.class);
    }

    @Test
    public void pictureMode() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loggedIn("1", "13800000001");
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.set_pic);
        SetPictureActivity_ picture = follow(set, SetPictureActivity_.class);
        CheckBox box = (CheckBox) picture.findViewById(R.id.ck_picture);
        box.performClick();
        // One click checks the box and stores isCheck in the "zd" preferences.
        assertTrue(app().getSharedPreferences("zd", 0).getBoolean("isCheck", false));
        // A second, fresh screen must read the saved flag back and show the box checked.
        SetPictureActivity_ again = Host.open(SetPictureActivity_.class, new Intent()).get();
        assertTrue(((CheckBox) again.findViewById(R.id.ck_picture)).isChecked());
    }

    @Test
    public void clearCacheAndLogOut() throws Exception {
        loggedIn("1", "13800000001");
        // firstInstallation false and a stored password are set up so that logout's effect on each
        // can be seen.
        prefs().edit().putBoolean("firstInstallation", false).commit();
        app().getSharedPreferences("ZHSQ_PREFERENCES", 0).edit().putString("ZHSQ_PASSWORD", "x").commit();
        File junk = new File(app().getCacheDir(), "junk.bin");
        try (OutputStream o = new java.io.FileOutputStream(junk)) {
            // A 4096-byte file gives the cache something to clear.
            o.write(new byte[4096]);
        }
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.rl_clear);
        // The dialog's negative button confirms; afterwards the file is gone and the size label
        // reads "0.0K".
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_negativeButton).performClick();
        assertFalse(junk.exists());
        assertEquals("0.0K", ((TextView) set.findViewById(R.id.tv_memory)).getText().toString());

        click(set, R.id.logout_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_negativeButton).performClick();
        Host.settle(500);
        assertTrue(set.isFinishing());
        assertEquals("", prefs().getString("userId", ""));
        // Logout clears userId but keeps firstInstallation false, which would read true if the key
        // had been removed.
        assertFalse(prefs().getBoolean("firstInstallation", true));
        // The default "?" tells an emptied password from a missing key: only a stored empty string
        // passes.
        assertEquals("", app().getSharedPreferences("ZHSQ_PREFERENCES", 0).getString("ZHSQ_PASSWORD", "?"));
        assertTrue(broadcast("REFRESHDATE"));
    }

    // ---- 6. check for an update and download it ----

    @Test
    public void checkForUpdateAndDownload() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loggedIn("1", "13800000001");
        PerSetActivity_ set = Host.open(PerSetActivity_.class, new Intent()).get();
        click(set, R.id.update_layout);
        // The click starts DownLoadApkService. Robolectric records the start without running it,
        // so the test creates the service itself from the same intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownLoadApkService.class, service).create();
        // Creating the service shows the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());

        File apk = new File(Environment.getExternalStorageDirectory(), "download/zhsq/zhsq.apk");
        SecurityManager before = System.getSecurityManager();
        // NoExit turns System.exit into a SecurityException and records that it happened.
        NoExit guard = new NoExit();
        System.setSecurityManager(guard); // the app exits after it hands the package to the installer
        try {
            update.findViewById(R.id.dialog_nwb_confirm).performClick();
            // Waits up to 40 rounds of 250 ms, about 10 s of real time, for the download to report
            // success.
            for (int i = 0; i < 40 && !broadcast("downloadVersionDataSuccess"); i++) Host.settle(250);
        } catch (RuntimeException e) {
            // The exit's SecurityException can surface from the click or from settling; any other
            // runtime exception fails the test here.
            assertTrue("not the exit: " + e, guard.exited);
        } finally {
            // The previous security manager is restored even if the test fails, so the guard does
            // not outlive this test.
            System.setSecurityManager(before);
        }
        assertTrue(broadcast("downloadVersionDataSuccess"));
        assertFalse(broadcast("downloadVersionDataFail"));
        // The file must have exactly the expected size, so a partial download fails here.
        assertEquals(40960, apk.length());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent carries the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(guard.exited);
    }

    /**
     * Permits everything except exit. checkPermission allows every check, which also lets the test
     * restore the old manager; checkExit records the call and throws so the JVM keeps running.
     */
    static final class NoExit extends SecurityManager {
        volatile boolean exited;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            exited = true;
            throw new SecurityException("exit(" + status + ")");
        }
    }

    // ---- 7. crash report ----

    @Test
    public void crashIsReportedOnceWithoutDeviceId() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false); // getDeviceId() throws, as on Android 10+
        Host.open(PerSetActivity_.class, new Intent()); // the crash dialog shows over the top screen
        File logs = new File(Environment.getExternalStorageDirectory(), "crash");
        // Saved and restored in finally, so whatever default handler CrashHandler.init installs is
        // undone for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.getInstance().init(app());
            // The exception escapes a plain thread, so it goes to the default uncaught-exception
            // handler.
            Thread t = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            t.start();
            t.join();
            // join only waits for the thread to end; the extra 1500 ms gives the report time to be
            // written.
            Thread.sleep(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            shadowOf(phone).setReadPhoneStatePermission(true);
        }
        String[] written = logs.list();
        assertEquals(1, written == null ? 0 : written.length); // one report, not one per failed report

        // Counted first, because the server may already hold reports from earlier tests.
        int had = AccountApi.crashReports(Host.server()).size();
        // Uploaded directly, with a text that has a null device id, as a report does when
        // getDeviceId fails.
        CrashHandler.getInstance().uploadCrashInfo("DeviceId(IMEI) = null\nboom");
        List<String> reports = AccountApi.crashReports(Host.server());
        assertEquals(had + 1, reports.size());
        assertTrue(reports.get(reports.size() - 1).contains("boom"));
    }
}
