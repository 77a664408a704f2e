/*
 * Robolectric tests of the app's start: each test opens the splash activity, advances the clock
 * until it finishes, and checks what follows. The shared helper splashEnds returns the intent the
 * splash started. storedAccount seeds an account into preferences before the splash runs, so the
 * splash takes the silent-login path. Outcomes are read from shared preferences, started intents
 * and sent broadcasts.
 */
package com.telnelix.yucitest.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.login.GudieActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.splash.SplashActivity;
import com.telnelix.yucitest.util.CipherUtils;
import com.telnelix.yucitest.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, from the launcher's splash screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Opens the splash, advances 1000 ms, requires that it is finishing, and returns the intent it
     * started next.
     */
    private static Intent splashEnds() {
        SplashActivity s = Host.open(SplashActivity.class, null).get();
        Host.advance(1000);
        assertTrue(s.isFinishing());
        return Host.nextStarted(s);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Writes the account and the password encrypted by CipherUtils with a fixed key, in the same
     * preferences file that the wrong-password test inspects.
     */
    private static void storedAccount(String password) throws Exception {
        prefs("ZHSQ_PREFERENCES").edit().putString("ZHSQ_ACCOUNT", "13800000001")
                .putString("ZHSQ_PASSWORD", CipherUtils.encrypt("YOUR_KEY", password)).commit();
    }

    @Test
    public void firstRunGoesThroughTheGuideToHomeAndLaterRunsGoStraightHome() {
        Intent guide = splashEnds();
        assertEquals(GudieActivity_.class.getName(), guide.getComponent().getClassName());
        GudieActivity_ g = Host.open(GudieActivity_.class, guide).get();
        ((ViewPager) g.findViewById(R.id.gudie_vp)).setCurrentItem(3);
        g.findViewById(R.id.gudie_start).performClick();
        Host.next(g, HomeActivity_.class);
        // The guide has cleared the first-installation flag, so the second splash run below leads
        // straight to home.
        assertFalse(PreferencesHelper.isFirstInstallation(g));

        assertEquals(HomeActivity_.class.getName(), splashEnds().getComponent().getClassName());
    }

    @Test
    public void homeAndLoginOpenWhereAndroidRequiresReceiverExportFlags() {
        // The property is set only inside the try, and finally clears it so that later tests in
        // the same JVM run without it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            Host.open(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
            assertFalse(Host.open(LoginActivity_.class, new Intent()).get().isFinishing());
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void silentLoginWithTheStoredAccountStoresTheLogin() throws Exception {
        storedAccount("test1234");
        splashEnds();
        // Allows 1500 ms after the splash for the login to finish before preferences are read.
        Host.settle(1500);
        assertEquals("1", prefs("ZHSQ").getString("userId", ""));
        assertEquals("13800000001", prefs("ZHSQ").getString("username", ""));
        // A single HOMEDATAREFRESH broadcast among all those sent is enough, because the |= keeps
        // the flag true once it is found.
        boolean refreshed = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            refreshed |= "HOMEDATAREFRESH".equals(i.getAction());
        assertTrue(refreshed);
    }

    @Test
    public void silentLoginWithAWrongPasswordBlanksTheStoredPassword() throws Exception {
        storedAccount("wrong-password");
        splashEnds();
        Host.settle(1500);
        // The default is null, so a missing key fails the check; only a blanked password passes,
        // while the account stays stored.
        assertEquals("", prefs("ZHSQ_PREFERENCES").getString("ZHSQ_PASSWORD", null));
        assertEquals("13800000001", prefs("ZHSQ_PREFERENCES").getString("ZHSQ_ACCOUNT", ""));
        assertEquals("", prefs("ZHSQ").getString("userId", ""));
    }
}
