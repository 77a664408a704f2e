/*
 * Test helpers for the property tests. They seed the app's "ZHSQ" shared preferences with a
 * logged-in owner whose house is certified. They drive activities by clicking and then waiting in
 * Host.settle, and read the latest popup, dialog and broadcasts back from Robolectric's shadows.
 * They also query room 401's payment records straight from the backend through Host.post. Tests
 * call login before opening a screen and may override single keys after it.
 */
package com.telnelix.yucitest.property;

import static com.telnelix.yucitest.Host.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Shared steps of the property tests: the seeded owner 13800000001 (user 1, room 401 of 锦绣花园). */
final class Prop {
    private Prop() {
    }

    static SharedPreferences prefs() {
        // Every helper and test reads and writes this one private store, so a key edited after
        // login() replaces the value login wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
    }

    /** The login of user 1 with its certified house, under the keys PreferencesHelper.saveLoginInfo writes. */
    static void login() {
        // commit() writes synchronously, so the values are stored before the next step opens a
        // screen or clicks.
        prefs().edit().putString("userId", "1").putString("username", "13800000001").putString("isVisitor", "false")
                .putString("isPerfect", "YES").putString("name", "张三").putString("estateId", "1")
                .putString("villageId", "101").putString("villageName", "锦绣花园").putString("houseId", "201")
                .putString("houseName", "1号楼").putString("plateId", "301").putString("plateName", "1单元")
                .putString("tenementId", "401").putString("tenementName", "101").putString("service_tel", "0354-3000101").commit();
    }

    static void click(Activity a, int id) {
        // The same 1200 ms Host.settle follows every click and dialog confirm here, so a test can
        // assert on started intents or backend state straight after calling click.
        a.findViewById(id).performClick();
        Host.settle(1200);
    }

    static String text(Activity a, int id) {
        // The cast throws ClassCastException if the id names a view that isn't a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Only the most recent popup is returned, so it must be read right after the click that
        // opened it and before another popup shows.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the confirming button ("确定") of the CustomDialog shown last. */
    static void confirm() {
        // ShadowDialog.getLatestDialog gives null when no dialog has been shown, and the next line
        // then throws.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cus_dialog_negativeButton).performClick();
        Host.settle(1200);
    }

    /** Taps the swipe menu's delete action of a row. */
    static void swipeDelete(ListView list, int position) {
        // The row is built fresh from the adapter rather than taken from the laid-out list, so
        // this works without layout; the menu is taken as the row's second child and its delete
        // action as that menu's first child.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    static boolean broadcast(String action) {
        // Every broadcast sent since the test began is scanned, so a match can come from any
        // earlier step of the same test.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction())) return true;
        return false;
    }

    /** The stand-in's payment records of room 401 (newest first). */
    static org.json.JSONArray payments() throws Exception {
        // pageSize 100 asks for enough records that a count taken before and after a payment sees
        // the new one.
        return post("estate/communtypayment/queryEstatePaymentRecByTenementId", "{\"tenementId\":\"401\",\"pageSize\":\"100\"}")
                .getJSONObject("detail").getJSONArray("records");
    }
}
