/*
 * Helpers for the merchant tests at two levels. Server calls through Host.post create users,
 * shops, products and categories, and fail the test unless the reply's status is SD0001. Screen
 * steps click, type, answer a dialog and draw list rows. newShop builds on newUser, and product
 * and category need the shop id it returns. A static counter keeps generated phone numbers
 * distinct within a run.
 */
package com.telnelix.yucitest.merchant;

import static com.telnelix.yucitest.Host.post;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Shared steps of the merchant tests: the login, the stand-in's own calls, and screen input. */
final class Merchant {
    /**
     * Raised on every newUser call, so two users made within the same ten milliseconds still get
     * different phones.
     */
    private static int seq;

    private Merchant() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
    }

    /** Logged in as the app's login leaves it. */
    static void loggedIn(String userId) {
        // Only the userId entry in ZHSQ is written.
        prefs().edit().putString("userId", userId).commit();
    }

    static JSONObject ok(String path, String params) throws Exception {
        JSONObject r = post(path, params);
        // The whole reply is the failure message, so a rejected call shows why it failed.
        assertEquals(r.toString(), "SD0001", r.getString("status"));
        return r;
    }

    /** A newly registered user's id. */
    static String newUser() throws Exception {
        // Eight digits from the clock in hundredths of a second plus seq, wrapped at 100000000 and
        // zero-padded after 137; a clock value ending in 00001234 with seq 1 gives 13700001235.
        String phone = String.format("137%08d", (System.currentTimeMillis() / 10 + ++seq) % 100000000L);
        // The code must be sent first; lastCode then reads back the code the server issued for
        // this phone, to complete registration.
        post("core/user/sendRegisterVerificationCode", "{\"phone\":\"" + phone + "\",\"estateIdentityCode\":\"YUCITEST\"}");
        return ok("core/user/register", "{\"username\":\"" + phone + "\",\"verificationCode\":\""
                + Host.server().lastCode(phone) + "\",\"password\":\"abcd1234\",\"identityCode\":\"YUCITEST\"}")
                .getJSONObject("detail").getString("id");
    }

    /** {merchant id, shop id} of a new user who opened a shop. */
    static String[] newShop(String name) throws Exception {
        String user = newUser();
        // The shop's id comes back as the detail string itself.
        String shop = ok("ebusiness/shop/add", "{\"type\":\"PROPRIETOR\",\"merchant\":\"" + user + "\",\"name\":\"" + name
                + "\",\"notice\":\"公告\"}").getString("detail");
        return new String[]{user, shop};
    }

    static JSONObject shopOf(String merchant) throws Exception {
        return ok("ebusiness/shop/findByMerchant", "{\"merchant\":\"" + merchant + "\"}").getJSONObject("detail");
    }

    /** A new product of the shop (on the shelf) with one SKU; its id. */
    static String product(String shop, String name, String categories) throws Exception {
        // One SKU priced 12.5 with stock 8 and an empty product code; the new id is the detail
        // string.
        return ok("ebusiness/productSpu/edit", "{\"shop\":\"" + shop + "\",\"name\":\"" + name + "\",\"categories\":\"" + categories
                + "\",\"productSkus\":[{\"price\":\"12.5\",\"stock\":\"8\",\"model\":\"500g\",\"productCode\":\"\"}]}").getString("detail");
    }

    static String category(String shop, String name, String sortNo) throws Exception {
        // Unlike shop and product, the category's detail is an object, whose id field is returned.
        return ok("ebusiness/shopProductCategory/add", "{\"shop\":\"" + shop + "\",\"name\":\"" + name + "\",\"sortNo\":\"" + sortNo + "\"}")
                .getJSONObject("detail").getString("id");
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle(800);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the latest CustomDialog and presses its button. */
    static void answerDialog(String text, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null text presses the button without typing, for dialogs that need no input.
        if (text != null) ((EditText) d.findViewById(R.id.cus_dialog_message)).setText(text);
        d.findViewById(button).performClick();
        Host.settle(800);
    }

    /** A row of the list as its adapter draws it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A small image file, as the camera or the gallery leaves one. */
    static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Writes an 8 by 8 PNG at full quality into a directory created if missing, and returns
        // the same file so a caller can use it inline.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF2196F3);
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file;
    }
}
