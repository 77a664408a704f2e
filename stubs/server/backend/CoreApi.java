/*
 * Part of the stand-in for the app's backend (see BackendServer): the core module. Users (login,
 * register and password reset with SMS codes this server issues, profile completion), install
 * records, and the information (news) categories and lists.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CoreApi {
    private CoreApi() {
    }

    static final String REGISTER = "register";
    static final String FORGET = "forget";

    static void register(BackendServer s) {
        s.rest("core/user/login", CoreApi::login);
        s.rest("core/user/sendRegisterVerificationCode", c -> sendCode(c, REGISTER));
        s.rest("core/user/register", CoreApi::registerUser);
        s.rest("core/user/sendForgetPasswordVerificationCode", c -> sendCode(c, FORGET));
        s.rest("core/user/forgetPassword", CoreApi::forgetPassword);
        s.rest("core/user/perfectUserInfo", CoreApi::perfectUserInfo);
        s.rest("core/installRec/addInstallInfo", CoreApi::addInstallInfo);
        s.rest("core/information/queryInformationCategorys", CoreApi::informationCategories);
        s.rest("core/information/queryInformations", CoreApi::informations);
        s.as("HIInformationService", "searchInformation", CoreApi::searchInformations);
    }

    // ---- users ----

    /** {username, password, identityCode (role, e.g. PROPRIETOR), estateCode} -> LoginBean. */
    static Reply login(Call c) {
        String username = c.need("username");
        String password = c.need("password");
        JsonObject user = userIn(c, username, c.str("estateCode"));
        String role = c.str("identityCode");
        if (!role.isEmpty() && !role.equals(Store.s(user, "identityCode")))
            throw Reply.fail(Reply.NO_USER, "用户 " + username + " 不是 " + role + " 身份");
        if (!password.equals(Store.s(user, "password"))) throw Reply.fail(Reply.BAD_PASSWORD, "密码错误");
        return Reply.of(loginBean(c.store, user)).msg("登录成功");
    }

    /** {phone, estateIdentityCode} -> issues a code for register or forget; detail null. */
    static Reply sendCode(Call c, String purpose) {
        String phone = phone(c, "phone");
        String estate = c.str("estateIdentityCode");
        if (!estate.isEmpty()) estate(c.store, estate);
        JsonObject user = c.store.first("users", "username", phone);
        if (REGISTER.equals(purpose) && user != null) throw Reply.fail(Reply.USER_EXISTS, "手机号 " + phone + " 已注册");
        if (FORGET.equals(purpose)) userIn(c, phone, estate);
        String code = c.store.issueCode(purpose, phone);
        // No text message goes out in this stub: the issued code is only printed to standard
        // output, and only when the system property yucitest.backend.log is set to "true". The
        // real backend sends the code to the phone by SMS, so a test here has to read the code
        // from this log or from the store.
        if (Boolean.getBoolean("yucitest.backend.log")) System.out.println("[sms] to " + phone + ": " + purpose + " code " + code);
        return Reply.none().msg("验证码已发送");
    }

    /** {username, verificationCode, password, identityCode (estate code)} -> new user's LoginBean. */
    static Reply registerUser(Call c) {
        String phone = phone(c, "username");
        String code = c.need("verificationCode");
        String password = c.need("password");
        String estateCode = c.str("identityCode", "estateIdentityCode");
        if (estateCode.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 identityCode");
        JsonObject estate = estate(c.store, estateCode);
        if (c.store.first("users", "username", phone) != null) throw Reply.fail(Reply.USER_EXISTS, "手机号 " + phone + " 已注册");
        if (!c.store.takeCode(REGISTER, phone, code)) throw Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        JsonObject user = Store.obj("username", phone, "password", password, "identityCode", "PROPRIETOR",
                "estateId", Store.s(estate, "id"), "name", "", "iconPath", "", "isPerfect", "NO",
                "easePassword", Long.toHexString(Double.doubleToLongBits(Math.random())), "isVisitor", "false",
                "createTime", now());
        c.store.insert("users", user);
        return Reply.of(loginBean(c.store, user)).msg("注册成功");
    }

    /** {username, verificationCode, password, estateIdentityCode} -> sets the new password. */
    static Reply forgetPassword(Call c) {
        String phone = c.need("username");
        String code = c.need("verificationCode");
        String password = c.need("password");
        JsonObject user = userIn(c, phone, c.str("estateIdentityCode"));
        if (!c.store.takeCode(FORGET, phone, code)) throw Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        user.addProperty("password", password);
        return Reply.none().msg("密码已重置");
    }

    /** Multipart {userId, name, [villageId, houseId, plateId, tenementId]} + file "icon"
     *  -> AdddataBean {perfectInfo{...}, userVillageInfo{...}}. */
    static Reply perfectUserInfo(Call c) {
        JsonObject user = c.store.byId("users", c.need("userId"));
        if (user == null) throw Reply.fail(Reply.NO_USER, "用户不存在: " + c.str("userId"));
        String villageId = c.str("villageId");
        if (!villageId.isEmpty()) {
            if (c.store.byId("villages", villageId) == null) throw Reply.fail(Reply.NOT_FOUND, "小区不存在: " + villageId);
            for (String[] f : new String[][]{{"houseId", "houses"}, {"plateId", "plates"}, {"tenementId", "tenements"}}) {
                String id = c.str(f[0]);
                if (!id.isEmpty() && c.store.byId(f[1], id) == null) throw Reply.fail(Reply.NOT_FOUND, f[0] + " 不存在: " + id);
            }
            user.addProperty("villageId", villageId);
            user.addProperty("houseId", c.str("houseId"));
            user.addProperty("plateId", c.str("plateId"));
            user.addProperty("tenementId", c.str("tenementId"));
            user.addProperty("isPerfect", "YES");
        }
        if (c.has("name")) user.addProperty("name", c.str("name"));
        Store.Upload icon = c.files.get("icon");
        if (icon != null && icon.bytes.length > 0) user.addProperty("iconPath", c.store.saveUpload(icon));
        JsonObject detail = new JsonObject();
        detail.add("perfectInfo", Store.obj("id", Store.s(user, "id"), "name", Store.s(user, "name"),
                "iconPath", Store.s(user, "iconPath"), "isPerfect", Store.s(user, "isPerfect")));
        JsonObject village = currentVillage(c.store, user);
        if (village != null) detail.add("userVillageInfo", village);
        return Reply.of(detail).msg("保存成功");
    }

    /** The user with this username, refused with SD1002 when absent or (estateCode given) in another estate. */
    static JsonObject userIn(Call c, String username, String estateCode) {
        JsonObject user = c.store.first("users", "username", username);
        if (user == null) throw Reply.fail(Reply.NO_USER, "用户不存在: " + username);
        if (!estateCode.isEmpty()) {
            JsonObject estate = c.store.byId("estates", Store.s(user, "estateId"));
            if (!estateCode.equals(Store.s(estate, "identityCode")))
                throw Reply.fail(Reply.NO_USER, "用户 " + username + " 不属于物业 " + estateCode);
        }
        return user;
    }

    /** The estate with this identity code, refused with SD1001 when unknown. */
    static JsonObject estate(Store store, String identityCode) {
        JsonObject e = store.first("estates", "identityCode", identityCode);
        if (e == null) throw Reply.fail(Reply.BAD_PARAM, "未知物业: " + identityCode);
        return e;
    }

    static String phone(Call c, String name) {
        String p = c.need(name);
        if (!p.matches("1\\d{10}")) throw Reply.fail(Reply.BAD_PARAM, "手机号码格式不正确: " + p);
        return p;
    }

    /** LoginBean: id, username, isVisitor, propritorUser{..., currentVillage{...}}, easemob, currentEstate. */
    static JsonObject loginBean(Store store, JsonObject user) {
        JsonObject b = new JsonObject();
        b.add("id", user.get("id").deepCopy());
        b.addProperty("username", Store.s(user, "username"));
        b.addProperty("isVisitor", Store.s(user, "isVisitor").isEmpty() ? "false" : Store.s(user, "isVisitor"));
        JsonObject p = Store.obj("id", Store.s(user, "id"), "name", Store.s(user, "name"),
                "iconPath", Store.s(user, "iconPath"), "isPerfect", Store.s(user, "isPerfect").isEmpty() ? "NO" : Store.s(user, "isPerfect"));
        JsonObject village = currentVillage(store, user);
        if (village != null) p.add("currentVillage", village);
        b.add("propritorUser", p);
        b.add("easemob", Store.obj("easeUsername", Store.s(user, "username"), "easePassword", Store.s(user, "easePassword")));
        JsonObject estate = store.byId("estates", Store.s(user, "estateId"));
        if (estate != null) b.add("currentEstate", Store.pick(estate, "id", "communtyName", "identityCode", "phone", "communtyAddress", "useFlag"));
        return b;
    }

    /** The user's bound house as CurrentVillage {villageId, villageName, houseId, houseName, plateId,
     *  plateName, tenementId, tenementName, serviceTel}; null when no village is bound. */
    static JsonObject currentVillage(Store store, JsonObject user) {
        JsonObject v = store.byId("villages", Store.s(user, "villageId"));
        if (v == null) return null;
        JsonObject house = store.byId("houses", Store.s(user, "houseId"));
        JsonObject plate = store.byId("plates", Store.s(user, "plateId"));
        JsonObject tenement = store.byId("tenements", Store.s(user, "tenementId"));
        return Store.obj("villageId", Store.s(v, "id"), "villageName", Store.s(v, "villageName"),
                "houseId", Store.s(house, "id"), "houseName", Store.s(house, "name"),
                "plateId", Store.s(plate, "id"), "plateName", Store.s(plate, "doorName"),
                "tenementId", Store.s(tenement, "id"), "tenementName", Store.s(tenement, "houseNumber"),
                "serviceTel", Store.s(v, "serviceTel"));
    }

    // ---- install records ----

    /** {version, identityCode, phoneType, phoneSys, imecode} -> stores the record; detail = its id. */
    static Reply addInstallInfo(Call c) {
        JsonObject rec = Store.obj("version", c.str("version"), "identityCode", c.str("identityCode"),
                "phoneType", c.str("phoneType"), "phoneSys", c.str("phoneSys"), "imecode", c.str("imecode"),
                "createTime", now());
        c.store.insert("installRecs", rec);
        return Reply.of(Store.s(rec, "id"));
    }

    // ---- information ----

    /** {} -> List<InformationType {id, name, iconPath}>. */
    static Reply informationCategories(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : c.store.all("informationCategories")) out.add(Store.pick(t, "id", "name", "iconPath"));
        return Reply.list(out, out.size());
    }

    /** {categoryId, pageNo, pageSize} -> DetailResponse<InformationPageItem>, newest first. */
    /** :6080 {user_id, title, pageNo, pageSize} -> List<InformationPageItem> whose title holds the text, newest first. */
    static Reply searchInformations(Call c) {
        String title = c.str("title");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject i : Store.newestFirst(c.store.all("informations"), "updateTime")) {
            if ("0".equals(Store.s(i, "isShow")) || !Store.s(i, "title").contains(title)) continue;
            rows.add(Store.pick(i, "id", "title", "updateTime", "categoryId", "logoPath", "source", "staticFileUrl"));
        }
        return c.pageList(rows, 10);
    }

    static Reply informations(Call c) {
        String categoryId = c.need("categoryId");
        JsonObject category = c.store.byId("informationCategories", categoryId);
        if (category == null) throw Reply.fail(Reply.NOT_FOUND, "资讯分类不存在: " + categoryId);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject i : Store.newestFirst(c.store.where("informations", "categoryId", categoryId), "updateTime")) {
            if ("0".equals(Store.s(i, "isShow"))) continue;
            JsonObject o = Store.pick(i, "id", "title", "updateTime", "content", "categoryId", "shareUrl",
                    "logoPath", "isShow", "source", "staticFileUrl", "isHot");
            o.addProperty("categoryName", Store.s(category, "name"));
            rows.add(o);
        }
        return c.pageRecords(rows, 10);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
