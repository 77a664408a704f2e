/*
 * Part of the stand-in for the app's backend (see BackendServer). What a handler answers: a detail
 * plus a record count and a note. BackendServer wraps it as a ResponseBean (/sd/vapp/restapi/...,
 * status "SD0001") or a ResponBean (/as/..., result 0). A refusal is thrown as Reply.Fail.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {
    /** Status codes of this stand-in. The app itself knows SD0001 and the order errors SD1015/SD1016. */
    public static final String OK = "SD0001";
    public static final String BAD_PARAM = "SD1001";     // missing or malformed parameter, unknown estate
    public static final String NO_USER = "SD1002";       // no such user (in this estate)
    public static final String BAD_PASSWORD = "SD1003";  // password does not match
    public static final String BAD_CODE = "SD1004";      // verification code wrong, expired or not issued
    public static final String USER_EXISTS = "SD1005";   // phone already registered
    public static final String NOT_FOUND = "SD1006";     // the id names no record

    final JsonElement detail;
    final int total;
    String msg = "操作成功";

    private Reply(JsonElement detail, int total) {
        this.detail = detail == null ? JsonNull.INSTANCE : detail;
        this.total = total;
    }

    /** A single object, a string, or null. */
    public static Reply of(JsonElement detail) {
        return new Reply(detail, detail == null || detail.isJsonNull() ? 0 : 1);
    }

    public static Reply of(String detail) {
        return of(detail == null ? null : new com.google.gson.JsonPrimitive(detail));
    }

    /** A list as detail; total is the count of all matches (the list may be one page of it). */
    public static Reply list(List<? extends JsonElement> items, int total) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return new Reply(a, total);
    }

    /** A page as DetailResponse: detail = {"records":[...],"total":N}. */
    public static Reply records(List<? extends JsonElement> items, int total) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        JsonObject d = new JsonObject();
        d.add("records", a);
        d.addProperty("total", total);
        return new Reply(d, total);
    }

    public static Reply none() {
        return new Reply(null, 0);
    }

    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    public static Fail fail(String status, String msg) {
        return new Fail(status, msg);
    }

    /** Thrown by a handler to refuse a request; answered with the status and the message. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }

        /** The ResponBean result for this refusal: the number in the status (never 0). */
        int result() {
            try {
                int n = Integer.parseInt(status.replaceAll("\\D", ""));
                return n == 0 ? 1 : n;
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }
}
