package com.telnelix.yucitest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.activity.HomeActivity_;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shared steps of the home tests: the home tab as the app opens it, in 晋中 (village 锦绣花园 of the seed). */
final class Home {
    private Home() {
    }

    /** The home screen, located in 晋中, with its replies arrived. */
    static HomeActivity_ home() {
        System.setProperty("yucitest.city", "晋中市");
        return Host.open(HomeActivity_.class, null).get();
    }

    /** Taps the view with the id on the home tab and lets replies arrive. */
    static void tap(FragmentActivity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        Host.settle(800);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent the activity started last, checked to be for cls. */
    static Intent next(Activity from, Class<?> cls) {
        Intent next = Host.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Host.open(cls, next(from, cls)).get();
    }

    /** Posts {"params":params} to the stand-in, as the app does, and returns the reply. */
    static JSONObject post(String path, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/sd/vapp/restapi/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"params\":" + params + "}").getBytes("UTF-8"));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return new JSONObject(b.toString("UTF-8"));
    }
}
