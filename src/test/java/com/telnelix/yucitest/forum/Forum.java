/*
 * Helpers shared by the forum tests: the Robolectric application, a login that writes user id 1
 * into the "ZHSQ" preferences, and a post lookup. The lookup asks the backend at Host.server() for
 * posts 1 to 12 in turn and stops at the first one whose body carries the wanted title.
 */
package com.telnelix.yucitest.forum;

import android.content.Context;

import com.telnelix.yucitest.Host;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** What the forum tests share: the app context, the login of the seeded user 1, and a look at the stored posts. */
final class Forum {
    private Forum() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as the seeded user 1 the way the login screen stores it. */
    static void login() {
        // commit() writes synchronously, so a screen opened right after this already reads user 1.
        context().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE).edit().putString("userId", "1").commit();
    }

    /** The stored post with this title as the stand-in answers it, or null. */
    static String findPost(String title) throws Exception {
        // Only ids 1 through 12 are probed, so a post stored under any higher id is reported as
        // absent.
        for (int id = 1; id <= 12; id++) {
            HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url()
                    + "/sd/vapp/restapi/social/invitationManager/queryInvitationInfo").openConnection();
            c.setDoOutput(true);
            // setDoOutput(true) turns the request into a POST, and each id gets a connection of
            // its own.
            c.getOutputStream().write(("{\"params\":{\"invitationId\":\"" + id + "\"}}").getBytes(StandardCharsets.UTF_8));
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token; the match is
                // on the exact JSON fragment for the title.
                String body = s.useDelimiter("\\A").next();
                if (body.contains("\"invitationTitle\":\"" + title + "\"")) return body;
            }
        }
        return null;
    }
}
