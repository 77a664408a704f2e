/*
 * Steps the home tests share: opening the home screen located in a chosen city, tapping a view
 * with a clear failure when its id is absent, and reading a TextView's text.
 */
package com.telnelix.yucitest.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.activity.HomeActivity_;



/** Shared steps of the home tests: the home tab as the app opens it, in 晋中 (village 锦绣花园 of the seed). */
final class Home {
    private Home() {
    }

    /** The home screen, located in 晋中, with its replies arrived. */
    static HomeActivity_ home() {
        // The city property is set before Host.open so it is already in place when the screen
        // starts.
        System.setProperty("yucitest.city", "晋中市");
        return Host.open(HomeActivity_.class, null).get();
    }

    /** Taps the view with the id on the home tab and lets replies arrive. */
    static void tap(FragmentActivity a, int id) {
        View v = a.findViewById(id);
        // The failure message names the missing view by its resource entry name rather than a bare
        // number.
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        Host.settle(800);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
