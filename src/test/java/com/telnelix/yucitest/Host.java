/*
 * Helpers the screen tests share. server() starts one BackendServer, and the other helpers call it
 * first. open builds an activity through its start-up and lets it settle, and nextStarted, next
 * and follow move from one screen to the one it started. settle and advance cover the two ways
 * work reaches the looper: replies from other threads in real time, and delayed messages on the
 * looper's clock.
 */
package com.telnelix.yucitest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in: starts screens, lets the looper and the network run. */
public final class Host {
    private static BackendServer server;

    private Host() {
    }

    /** Starts the backend stand-in once and points the server setting at it. */
    public static BackendServer server() {
        // Held in a static field, so later calls reuse the same server and URL.
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("yucitest.server", server.url());
        }
        return server;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        server();
        // setup() takes the activity through create, start and resume and makes it visible, so
        // settle runs with the screen fully started.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle(1500);
        return c;
    }

    /** Lets the main looper run for about the given milliseconds of real time, so replies arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Idles, sleeps 50 ms and repeats until the time is up, then idles once more, so messages
        // that arrive during the last sleep still run. 1500 ms gives about 30 rounds; an interrupt
        // returns early.
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the looper's clock, running delayed messages (timers such as the splash delay). */
    public static void advance(long millis) {
        // Moves the looper's clock instead of waiting, so a 60000 ms countdown finishes at once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The intent the activity started last, checked to be for cls. */
    public static Intent next(Activity from, Class<?> cls) {
        // The intent is consumed from Robolectric's record of started activities, so each start is
        // handed out once.
        Intent next = nextStarted(from);
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the activity started last, checked to be cls. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return open(cls, next(from, cls)).get();
    }

    /** Posts {"params":params} to the stand-in, as the app does, and returns the reply. */
    public static org.json.JSONObject post(String path, String params) throws Exception {
        // params goes into the body as raw text, so it must already be JSON. An error status makes
        // getInputStream throw.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().url() + "/sd/vapp/restapi/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream o = c.getOutputStream()) {
            o.write(("{\"params\":" + params + "}").getBytes("UTF-8"));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    public static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    public static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // A decor view with no width has not been laid out, so no file is written.
        if (v.getWidth() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
