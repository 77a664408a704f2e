/*
 * Part of the stand-in for the app's backend (see BackendServer): the property services. Users'
 * certified houses (estate/userVillage), repair records and their states (estate/repair), property
 * fee prices and duration discounts, parking records, the estate's payment methods, and payment
 * records that move a property fee or a car's parking expiry forward (estate/communtypayment,
 * estate/pay, estate/park).
 */
package backend;

import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class PropertyApi {
    private PropertyApi() {
    }

    static final String DUPLICATE_HOUSE = "SD1101"; // the user has certified this room already
    static final String NO_HOUSE = "SD1102";        // the user has no certified house
    static final String NOT_DISPATCHED = "SD1103";  // a repair can be confirmed done only once dispatched
    static final String PAID_ALREADY = "SD1104";    // this serial number is recorded already

    static void register(BackendServer s) {
        s.rest("estate/userVillage/queryHouseListByUserId", PropertyApi::houses);
        s.rest("estate/userVillage/saveHouseInformation", PropertyApi::saveHouse);
        s.rest("estate/userVillage/updateHouseInformation", PropertyApi::updateHouse);
        s.rest("estate/userVillage/deleteHouseInformation", PropertyApi::deleteHouse);
        s.rest("estate/repair/createRepairRec", PropertyApi::createRepair);
        s.rest("estate/repair/queryMyRepariRec", PropertyApi::repairs);
        s.rest("estate/repair/queryMyRepariDetail", PropertyApi::repair);
        s.rest("estate/repair/deleteRepairRec", PropertyApi::deleteRepair);
        s.rest("estate/repair/repairRecMaintenance", PropertyApi::repairDone);
        s.rest("estate/communtypayment/queryCondofeePirce", PropertyApi::propertyFee);
        s.rest("estate/communtypayment/queryDiscountSelect", PropertyApi::discounts);
        s.rest("estate/communtypayment/queryParkingInfoList", PropertyApi::parkings);
        s.rest("estate/communtypayment/queryCommuntyPayInfoByTid", PropertyApi::payInfo);
        s.rest("estate/communtypayment/communtyPaymentInfoMaintenance", PropertyApi::pay);
        s.rest("estate/communtypayment/queryEstatePaymentRecByTenementId", PropertyApi::payments);
        s.rest("estate/pay/queryEstatePaymentById", PropertyApi::payWays);
        s.rest("estate/park/queryParkingInfoList", PropertyApi::carParkTypes);
        // the payment methods' signing key: a throwaway key of this stand-in, made at start
        synchronized (s.store) {
            for (JsonObject w : s.store.all("estatePayments")) if (Store.s(w, "authCode").isEmpty()) w.addProperty("authCode", newKey());
        }
    }

    // ---- certified houses ----

    /** {userId, comId, current} -> DetailResponse<OwnerListBean>, the default house first, 10 a page. */
    static Reply houses(Call c) {
        JsonObject user = user(c, c.need("userId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject h : c.store.where("userVillages", "userId", Store.s(user, "id"))) {
            JsonObject o = ownerBean(c.store, h);
            if ("YES".equals(Store.s(h, "isdefault"))) rows.add(0, o);
            else rows.add(o);
        }
        return c.pageRecords(rows, 10);
    }

    /** {userId, identityId, comId, villageId, houseId, plateId, tenementId}: certifies a room; the first becomes the default. */
    static Reply saveHouse(Call c) {
        JsonObject user = user(c, c.need("userId"));
        String tenementId = room(c);
        for (JsonObject h : c.store.where("userVillages", "userId", Store.s(user, "id")))
            if (tenementId.equals(Store.s(h, "tenementId"))) throw Reply.fail(DUPLICATE_HOUSE, "您已经认证过该户号");
        boolean first = c.store.where("userVillages", "userId", Store.s(user, "id")).isEmpty();
        JsonObject h = Store.obj("userId", Store.s(user, "id"), "comId", c.str("comId"), "identityId", c.str("identityId"),
                "villageId", c.str("villageId"), "houseId", c.str("houseId"), "plateId", c.str("plateId"),
                "tenementId", tenementId, "isdefault", first ? "YES" : "NO");
        c.store.insert("userVillages", h);
        if (first) makeDefault(c.store, user, h);
        return Reply.none().msg("新增成功");
    }

    /** {id, villageId, houseId, plateId, tenementId, isdefault YES/NO}: changes one certified house. */
    static Reply updateHouse(Call c) {
        JsonObject h = c.store.byId("userVillages", c.need("id"));
        if (h == null) throw Reply.fail(Reply.NOT_FOUND, "房屋不存在: " + c.str("id"));
        String tenementId = room(c);
        for (JsonObject o : c.store.where("userVillages", "userId", Store.s(h, "userId")))
            if (o != h && tenementId.equals(Store.s(o, "tenementId"))) throw Reply.fail(DUPLICATE_HOUSE, "您已经认证过该户号");
        for (String f : new String[]{"villageId", "houseId", "plateId", "tenementId"}) h.addProperty(f, c.str(f));
        JsonObject user = c.store.byId("users", Store.s(h, "userId"));
        if ("YES".equals(c.str("isdefault")) || "YES".equals(Store.s(h, "isdefault"))) makeDefault(c.store, user, h);
        return Reply.none().msg("修改成功");
    }

    /** {id, userId, comId}: removes a certified house -> PropritorUser {isPerfect} (NO when none is left). */
    static Reply deleteHouse(Call c) {
        JsonObject user = user(c, c.need("userId"));
        JsonObject h = c.store.byId("userVillages", c.need("id"));
        if (h == null || !Store.s(h, "userId").equals(Store.s(user, "id"))) throw Reply.fail(Reply.NOT_FOUND, "房屋不存在: " + c.str("id"));
        c.store.all("userVillages").remove(h);
        List<JsonObject> left = c.store.where("userVillages", "userId", Store.s(user, "id"));
        if (left.isEmpty()) {
            for (String f : new String[]{"villageId", "houseId", "plateId", "tenementId"}) user.addProperty(f, "");
            user.addProperty("isPerfect", "NO");
        } else if ("YES".equals(Store.s(h, "isdefault"))) {
            makeDefault(c.store, user, left.get(0));
        }
        return Reply.of(Store.obj("isPerfect", Store.s(user, "isPerfect"))).msg("删除成功");
    }

    /** The room named by villageId/houseId/plateId/tenementId, refused unless each belongs to the one before. */
    static String room(Call c) {
        JsonObject v = EstateApi.village(c, c.need("villageId"));
        JsonObject house = c.store.byId("houses", c.need("houseId"));
        JsonObject plate = c.store.byId("plates", c.need("plateId"));
        JsonObject tenement = c.store.byId("tenements", c.need("tenementId"));
        if (house == null || !Store.s(house, "villageId").equals(Store.s(v, "id"))
                || plate == null || !Store.s(plate, "houseId").equals(Store.s(house, "id"))
                || tenement == null || !Store.s(tenement, "plateId").equals(Store.s(plate, "id")))
            throw Reply.fail(Reply.BAD_PARAM, "小区、楼栋、单元、门牌不对应");
        return Store.s(tenement, "id");
    }

    /** Marks h the user's default house and makes it the user's current village. */
    static void makeDefault(Store store, JsonObject user, JsonObject h) {
        for (JsonObject o : store.where("userVillages", "userId", Store.s(h, "userId"))) o.addProperty("isdefault", o == h ? "YES" : "NO");
        for (String f : new String[]{"villageId", "houseId", "plateId", "tenementId"}) user.addProperty(f, Store.s(h, f));
        user.addProperty("isPerfect", "YES");
    }

    static JsonObject ownerBean(Store store, JsonObject h) {
        JsonObject v = store.byId("villages", Store.s(h, "villageId"));
        return Store.obj("id", Store.s(h, "id"), "isdefault", Store.s(h, "isdefault"),
                "villageId", Store.s(h, "villageId"), "villageName", Store.s(v, "villageName"),
                "houseId", Store.s(h, "houseId"), "houseName", Store.s(store.byId("houses", Store.s(h, "houseId")), "name"),
                "plateId", Store.s(h, "plateId"), "plateName", Store.s(store.byId("plates", Store.s(h, "plateId")), "doorName"),
                "tenementId", Store.s(h, "tenementId"), "tenementName", Store.s(store.byId("tenements", Store.s(h, "tenementId")), "houseNumber"),
                "serviceTel", Store.s(v, "serviceTel"));
    }

    // ---- repairs ----

    /** {type PERSONAGE/PUBLIC, addressInfo, content, userId, villageId}: a new repair, STATUS_WAIT; needs a certified house. */
    static Reply createRepair(Call c) {
        JsonObject user = user(c, c.need("userId"));
        String type = c.need("type");
        if (!type.equals("PERSONAGE") && !type.equals("PUBLIC")) throw Reply.fail(Reply.BAD_PARAM, "报修类别不对: " + type);
        String content = c.need("content");
        if (c.store.where("userVillages", "userId", Store.s(user, "id")).isEmpty()) throw Reply.fail(NO_HOUSE, "请先认证房屋");
        EstateApi.village(c, c.need("villageId"));
        c.store.insert("repairs", Store.obj("userId", Store.s(user, "id"), "villageId", c.str("villageId"), "type", type,
                "addressInfo", c.str("addressInfo"), "content", content, "createTime", CoreApi.now(), "status", "STATUS_WAIT",
                "repairUser", "", "repairTel", "", "repairTime", "", "remark", ""));
        return Reply.none().msg("报修成功");
    }

    /** {user_id, current} -> DetailResponse {records[{id, content, createTime, status}], total}, newest first, 10 a page. */
    static Reply repairs(Call c) {
        String userId = c.need("user_id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : Store.newestFirst(c.store.where("repairs", "userId", userId), "createTime"))
            rows.add(Store.pick(r, "id", "content", "createTime", "status"));
        return c.pageRecords(rows, 10);
    }

    /** {id} -> RepairDetail {id, type, addressInfo, content, createTime, status, repairUser, repairTel, repairTime, remark}. */
    static Reply repair(Call c) {
        return Reply.of(Store.pick(repairById(c), "id", "type", "addressInfo", "content", "createTime", "status",
                "repairUser", "repairTel", "repairTime", "remark"));
    }

    /** {id}: removes a repair record. */
    static Reply deleteRepair(Call c) {
        c.store.all("repairs").remove(repairById(c));
        return Reply.none().msg("删除成功");
    }

    /** {id, status STATUS_DONE, repair_time, repair_user, repair_tel, remark}: the user confirms a dispatched repair done. */
    static Reply repairDone(Call c) {
        JsonObject r = repairById(c);
        String status = c.need("status");
        if (!status.equals("STATUS_DONE")) throw Reply.fail(Reply.BAD_PARAM, "状态不对: " + status);
        if (!"STATUS_SEND".equals(Store.s(r, "status"))) throw Reply.fail(NOT_DISPATCHED, "报修尚未分派，不能确认完成");
        r.addProperty("status", status);
        if (c.has("remark")) r.addProperty("remark", c.str("remark"));
        return Reply.none().msg("确认成功");
    }

    static JsonObject repairById(Call c) {
        JsonObject r = c.store.byId("repairs", c.need("id"));
        if (r == null) throw Reply.fail(Reply.NOT_FOUND, "报修记录不存在: " + c.str("id"));
        return r;
    }

    // ---- fees and payments ----

    /** {tenementId} -> UserPayMessage {tenementId, paymentType COMPAY_1, condofeePrice, expirationTime} (empty when not set up). */
    static Reply propertyFee(Call c) {
        JsonObject f = c.store.first("propertyFees", "tenementId", tenement(c, c.need("tenementId")));
        JsonObject o = Store.obj("tenementId", c.str("tenementId"), "paymentType", "COMPAY_1",
                "condofeePrice", Store.s(f, "condofeePrice"), "expirationTime", Store.s(f, "expirationTime"));
        return Reply.of(o);
    }

    /** {village_id} -> List<PropertyDiscountBean {duration, discount, name}>, shortest first. */
    static Reply discounts(Call c) {
        String villageId = Store.s(EstateApi.village(c, c.need("village_id")), "id");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : c.store.where("feeDiscounts", "villageId", villageId)) out.add(Store.pick(d, "duration", "discount", "name"));
        out.sort((a, b) -> Integer.compare(a.get("duration").getAsInt(), b.get("duration").getAsInt()));
        return Reply.list(out, out.size());
    }

    /** {tenementId} -> List<UserPayMessage {id, tenementId, paymentType COMPAY_2, carNumber, expirationTime, parkinngAmount}>. */
    static Reply parkings(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : c.store.where("parkings", "tenementId", tenement(c, c.need("tenementId")))) out.add(parkingBean(p));
        return Reply.list(out, out.size());
    }

    /** {tenement_id, payment_type COMPAY_1/COMPAY_2, [house_id]} -> UserPayMessage of the property fee, or of the first car. */
    static Reply payInfo(Call c) {
        String tenementId = tenement(c, c.need("tenement_id"));
        if ("COMPAY_2".equals(c.need("payment_type"))) {
            JsonObject p = c.store.first("parkings", "tenementId", tenementId);
            return Reply.of(p == null ? null : parkingBean(p));
        }
        JsonObject f = c.store.first("propertyFees", "tenementId", tenementId);
        return Reply.of(f == null ? null : Store.obj("tenementId", tenementId, "paymentType", "COMPAY_1",
                "condofeePrice", Store.s(f, "condofeePrice"), "expirationTime", Store.s(f, "expirationTime")));
    }

    /** {tenement_id, payment_type, duration, money, serialnumber, paymentWay, payUser, [carNum]}: records a
     *  paid fee and moves the property fee's (COMPAY_1) or the car's (COMPAY_2) expiry on by duration months. */
    static Reply pay(Call c) {
        String tenementId = tenement(c, c.need("tenement_id"));
        String type = c.need("payment_type");
        int months = c.integer(0, "duration");
        double money;
        try {
            money = Double.parseDouble(c.need("money"));
        } catch (NumberFormatException e) {
            throw Reply.fail(Reply.BAD_PARAM, "金额不对: " + c.str("money"));
        }
        if (months <= 0 || money <= 0) throw Reply.fail(Reply.BAD_PARAM, "缴费时长或金额不对");
        String serial = c.need("serialnumber");
        if (c.store.first("payments", "serialnumber", serial) != null) throw Reply.fail(PAID_ALREADY, "该笔缴费已记录: " + serial);
        JsonObject target;
        if (type.equals("COMPAY_1")) {
            target = c.store.first("propertyFees", "tenementId", tenementId);
        } else if (type.equals("COMPAY_2")) {
            target = null;
            for (JsonObject p : c.store.where("parkings", "tenementId", tenementId))
                if (Store.s(p, "carNumber").equals(c.need("carNum"))) target = p;
        } else {
            throw Reply.fail(Reply.BAD_PARAM, "缴费类型不对: " + type);
        }
        if (target == null) throw Reply.fail(Reply.NOT_FOUND, "未配置该项缴费");
        String expiry = LocalDate.parse(Store.s(target, "expirationTime").substring(0, 10)).plusMonths(months).toString();
        target.addProperty("expirationTime", expiry);
        c.store.insert("payments", Store.obj("tenementId", tenementId, "paymentType", type, "payTime", CoreApi.now(),
                "currentExpirationTime", expiry, "money", money, "duration", months, "remark", c.str("carNum"),
                "serialnumber", serial, "payUser", c.str("payUser"), "paymentWay", c.str("paymentWay")));
        return Reply.none().msg("缴费成功");
    }

    /** {tenementId, current} -> DetailResponse<UserPay>, newest first, 10 a page. */
    static Reply payments(Call c) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : Store.newestFirst(c.store.where("payments", "tenementId", tenement(c, c.need("tenementId"))), "payTime"))
            rows.add(Store.pick(p, "id", "paymentType", "payTime", "currentExpirationTime", "money", "duration", "remark"));
        return c.pageRecords(rows, 10);
    }

    /** {estateId} -> List<PayWayBean {paymentName, paymentIcon, interfaceType, authCode, partner}> of the estate. */
    static Reply payWays(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject w : c.store.where("estatePayments", "estateId", c.need("estateId")))
            out.add(Store.pick(w, "paymentName", "paymentIcon", "interfaceType", "authCode", "partner"));
        return Reply.list(out, out.size());
    }

    /** {village_id} -> List<CarParkType {id, chargeType, chargeNumber}> of the village. */
    static Reply carParkTypes(Call c) {
        String villageId = Store.s(EstateApi.village(c, c.need("village_id")), "id");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : c.store.where("carParkTypes", "villageId", villageId)) out.add(Store.pick(t, "id", "chargeType", "chargeNumber"));
        return Reply.list(out, out.size());
    }

    static JsonObject parkingBean(JsonObject p) {
        JsonObject o = Store.pick(p, "id", "tenementId", "carNumber", "expirationTime", "parkinngAmount");
        o.addProperty("paymentType", "COMPAY_2");
        return o;
    }

    // ---- lookups ----

    static JsonObject user(Call c, String id) {
        JsonObject u = c.store.byId("users", id);
        if (u == null) throw Reply.fail(Reply.NO_USER, "用户不存在: " + id);
        return u;
    }

    static String tenement(Call c, String id) {
        if (c.store.byId("tenements", id) == null) throw Reply.fail(Reply.NOT_FOUND, "门牌不存在: " + id);
        return id;
    }

    static String newKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
