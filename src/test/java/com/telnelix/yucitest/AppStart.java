/*
 * Walks the app one screen at a time under Robolectric. It builds the first intent, opens that
 * activity, lets it run, saves a screenshot, and follows the intent the activity started if it is
 * finishing. The walk stops after five screens or at the first screen that stays open.
 */
package com.telnelix.yucitest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher, or the activity named by -Dactivity with
 * extras from -Dextras=key=value,..., against the backend stand-in, follows the screens it opens,
 * prints each and saves its PNG under target/screens. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started first, so the server setting is in place before any activity is created.
        Host.server();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telnelix.yucitest");
        } else {
            intent = new Intent().setClassName("com.telnelix.yucitest", name);
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            // Each comma-separated entry splits at its first '=': "a=b,c=d=e" gives a="b" and
            // c="d=e". Entries without '=' are skipped, so an empty property adds nothing.
            if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        for (int i = 0; intent != null && i < 5; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Host.open(cls, intent).get();
            // advance runs the timers queued on the looper's clock, and settle then waits in real
            // time for replies.
            Host.advance(1500);
            Host.settle(1500);
            System.out.println("screen " + (i + 1) + ": " + cls.getName());
            Host.shot(a, (i + 1) + "-" + cls.getSimpleName());
            if (a.findViewById(R.id.gudie_vp) != null && !a.isFinishing()) {
                // the first-run guide: swipe to its last page and tap its start button, as a new user would
                ((ViewPager) a.findViewById(R.id.gudie_vp)).setCurrentItem(3);
                a.findViewById(R.id.gudie_start).performClick();
            }
            // Only a finishing activity leads on; one that stays open ends the walk.
            intent = a.isFinishing() ? Host.nextStarted(a) : null;
        }
    }
}
