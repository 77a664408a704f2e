/*
 * Helpers for the shop tests. They write the seeded user's id into the "ZHSQ" preferences, build
 * intents from key/value string pairs, and read TextViews. They also post JSON straight to the
 * backend's /sd/vapp/restapi/ endpoints to set up or inspect carts and orders. call wraps the
 * params in a "params" object and parses the reply with Gson, and clearCart, order and loadOrder
 * build on it for shop 1 and user 1.
 */
package com.telnelix.yucitest.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnelix.yucitest.Host;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the shop tests share: the seeded user's login, intents with extras, reading views, and direct calls to the backend stand-in. */
final class Shop {
    /**
     * Only login uses this constant; the backend calls below write the same id as a literal "1".
     */
    static final String USER = "1";

    private Shop() {
    }

    /** Logs the seeded user in as the login screen does: userId in the "ZHSQ" preferences. */
    static void login() {
        // Mode 0 is MODE_PRIVATE; only userId is written, unlike the property tests' full login.
        RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", 0).edit().putString("userId", USER).commit();
    }

    static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are read in pairs, and an odd trailing key is dropped: ("a","1","b") puts only
        // a=1.
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Calls the backend stand-in directly ({"params": params}) and returns its reply. */
    static JsonObject call(String path, String params) throws Exception {
        // A new connection is opened on each call, against the server Host runs.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/sd/vapp/restapi/" + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // params is pasted in as raw JSON text, so it must already be a valid JSON value.
            out.write(("{\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failing call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Empties the user's cart at shop 1. */
    static void clearCart() throws Exception {
        call("ebusiness/shoppingCart/delete", "{\"shop\":\"1\",\"user\":\"1\"}");
    }

    /** Submits an order of qty x sku at shop 1 to address 1 with the payment code; returns its id. */
    static String order(int sku, int qty, String payment) throws Exception {
        // sku and qty are sent as JSON strings, and the order goes to delivery address 1.
        JsonObject r = call("ebusiness/order/submit", "{\"userId\":\"1\",\"shop\":\"1\",\"deliveryAddress\":\"1\",\"shopPayment\":\""
                + payment + "\",\"products\":[{\"product\":\"" + sku + "\",\"purchaseNum\":\"" + qty + "\"}]}");
        // The id is returned as a string even when the reply holds a number.
        return r.getAsJsonObject("detail").get("id").getAsString();
    }

    static JsonObject loadOrder(String id) throws Exception {
        return call("ebusiness/order/load", "{\"id\":\"" + id + "\"}").getAsJsonObject("detail");
    }
}
