/*
 * Part of the stand-in for the app's backend (see BackendServer): the account and settings calls.
 * Guest login with SMS codes this server issues, password change, feedback, the estate's terms
 * page, the app version record (and the package file it names), crash reports, and the house
 * lists (building, unit, room) a profile is completed from.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class AccountApi {
    private AccountApi() {
    }

    static final String GUEST = "guest";

    static void register(BackendServer s) {
        s.rest("core/user/sendGuestLoginVerificationCode", AccountApi::sendGuestCode);
        s.rest("core/user/guestLogin", AccountApi::guestLogin);
        s.rest("core/user/updatePassword", AccountApi::updatePassword);
        s.rest("core/feedback/insertFeedback", AccountApi::insertFeedback);
        s.rest("core/communty/queryCopyrightIntroductions", AccountApi::copyright);
        s.rest("core/appVersion/checkNewVersion", AccountApi::checkNewVersion);
        s.rest("core/tryCatchException/uploadTryCatchException", AccountApi::uploadCrash);
        s.rest("estate/community/queryAbleHouses", c -> children(c, "houses", "villageId", "villages", "name"));
        s.rest("estate/community/queryAllPlate", c -> children(c, "plates", "houseId", "houses", "doorName"));
        s.rest("estate/community/queryAllTenement", c -> children(c, "tenements", "plateId", "plates", "houseNumber"));
    }

    /** The crash reports received so far (their "content"), oldest first. */
    public static List<String> crashReports(BackendServer s) {
        List<String> out = new ArrayList<String>();
        synchronized (s.store) {
            for (JsonObject r : s.store.all("crashReports")) out.add(Store.s(r, "content"));
        }
        return out;
    }

    // ---- guest login ----

    /** {phone, estateIdentityCode} -> issues a guest code for any phone of the estate; detail null. */
    static Reply sendGuestCode(Call c) {
        String phone = CoreApi.phone(c, "phone");
        JsonObject estate = CoreApi.estate(c.store, c.need("estateIdentityCode"));
        JsonObject pending = c.store.first("guestEstates", "phone", phone);
        if (pending == null) c.store.insert("guestEstates", Store.obj("phone", phone, "estateId", Store.s(estate, "id")));
        else pending.addProperty("estateId", Store.s(estate, "id"));
        String code = c.store.issueCode(GUEST, phone);
        if (Boolean.getBoolean("yucitest.backend.log")) System.out.println("[sms] to " + phone + ": guest code " + code);
        return Reply.none().msg("验证码已发送");
    }

    /** {username, verificationCode} -> LoginBean of the user with that phone, a new visitor if none. */
    static Reply guestLogin(Call c) {
        String phone = CoreApi.phone(c, "username");
        String code = c.need("verificationCode");
        if (!c.store.takeCode(GUEST, phone, code)) throw Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        JsonObject user = c.store.first("users", "username", phone);
        if (user == null) {
            JsonObject pending = c.store.first("guestEstates", "phone", phone);
            user = Store.obj("username", phone, "password", "", "identityCode", "VISITOR",
                    "estateId", Store.s(pending, "estateId"), "name", "", "iconPath", "", "isPerfect", "NO",
                    "easePassword", Long.toHexString(Double.doubleToLongBits(Math.random())), "isVisitor", "true",
                    "createTime", CoreApi.now());
            c.store.insert("users", user);
        }
        return Reply.of(CoreApi.loginBean(c.store, user)).msg("登录成功");
    }

    // ---- settings ----

    /** {userId, username, password (new), oldPassword} -> sets the new password. */
    static Reply updatePassword(Call c) {
        JsonObject user = c.store.byId("users", c.need("userId"));
        if (user == null || (c.has("username") && !c.str("username").equals(Store.s(user, "username"))))
            throw Reply.fail(Reply.NO_USER, "用户不存在: " + c.str("userId"));
        String password = c.need("password");
        if (!c.need("oldPassword").equals(Store.s(user, "password"))) throw Reply.fail(Reply.BAD_PASSWORD, "原密码错误");
        user.addProperty("password", password);
        return Reply.none().msg("密码修改成功");
    }

    /** {content, userId} -> stores the feedback; detail = its id. */
    static Reply insertFeedback(Call c) {
        String content = c.need("content");
        String userId = c.need("userId");
        if (c.store.byId("users", userId) == null) throw Reply.fail(Reply.NO_USER, "用户不存在: " + userId);
        JsonObject row = c.store.insert("feedbacks", Store.obj("userId", userId, "content", content, "createTime", CoreApi.now()));
        return Reply.of(Store.s(row, "id")).msg("提交成功");
    }

    /** {identityCode (estate code)} -> the estate's terms and about page (HTML text). */
    static Reply copyright(Call c) {
        JsonObject estate = CoreApi.estate(c.store, c.need("identityCode"));
        JsonObject page = c.store.first("copyrights", "estateId", Store.s(estate, "id"));
        if (page == null) throw Reply.fail(Reply.NOT_FOUND, "暂无条款: " + Store.s(estate, "identityCode"));
        return Reply.of(Store.s(page, "content"));
    }

    /** {identityCode (role), versionNumber, estateIdentityCode, type} -> Version {versionNumber,
     *  isNewVersion YES|NO, downloadUrl, updateInstall} for the newest release of that type. */
    static Reply checkNewVersion(Call c) {
        String type = c.need("type");
        String have = c.need("versionNumber");
        String estate = c.str("estateIdentityCode");
        if (!estate.isEmpty()) CoreApi.estate(c.store, estate);
        JsonObject newest = null;
        for (JsonObject v : c.store.where("appVersions", "type", type)) {
            if (c.has("identityCode") && !c.str("identityCode").equals(Store.s(v, "identityCode"))) continue;
            if (newest == null || compare(Store.s(v, "versionNumber"), Store.s(newest, "versionNumber")) > 0) newest = v;
        }
        if (newest == null) throw Reply.fail(Reply.NOT_FOUND, "没有 " + type + " 版本");
        if (!newest.has("downloadUrl")) { // the package file this release names, served under /files/
            byte[] apk = new byte[newest.get("size").getAsInt()];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
            newest.addProperty("downloadUrl", c.store.saveUpload(new Store.Upload(Store.s(newest, "fileName"),
                    "application/vnd.android.package-archive", apk)));
        }
        boolean isNew = compare(Store.s(newest, "versionNumber"), have) > 0;
        return Reply.of(Store.obj("versionNumber", Store.s(newest, "versionNumber"), "isNewVersion", isNew ? "YES" : "NO",
                "downloadUrl", Store.s(newest, "downloadUrl"), "updateInstall", Store.s(newest, "updateInstall")));
    }

    /** Compares dotted version numbers ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {content, type, identityCode, estateCode, versionNumber} -> stores the report; detail = its id. */
    static Reply uploadCrash(Call c) {
        JsonObject row = c.store.insert("crashReports", Store.obj("content", c.need("content"), "type", c.str("type"),
                "identityCode", c.str("identityCode"), "estateCode", c.str("estateCode"),
                "versionNumber", c.str("versionNumber"), "createTime", CoreApi.now()));
        return Reply.of(Store.s(row, "id"));
    }

    // ---- house lists ----

    /** {parentKey: id} -> the rows of table under that parent as List<Community {id, nameField}>. */
    static Reply children(Call c, String table, String parentKey, String parentTable, String nameField) {
        String parentId = c.need(parentKey);
        if (c.store.byId(parentTable, parentId) == null) throw Reply.fail(Reply.NOT_FOUND, parentKey + " 不存在: " + parentId);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : c.store.where(table, parentKey, parentId)) out.add(Store.pick(r, "id", nameField));
        return Reply.list(out, out.size());
    }
}
