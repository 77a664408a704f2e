/*
 * Part of the stand-in for the app's backend (see BackendServer): the estate module. Villages of an
 * estate, each village's banner ads and notices (announce types and records), service guides, and
 * the weather per city (answered, like the third-party weather API the real backend relays, as a
 * JSON text in detail.weather).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class EstateApi {
    private EstateApi() {
    }

    static void register(BackendServer s) {
        s.rest("estate/community/queryAbleVillages", EstateApi::villages);
        s.rest("estate/advertisement/queryEstateAdvertisements", EstateApi::advertisements);
        s.rest("estate/advertisement/queryEstateAdvInfo", EstateApi::advertisement);
        s.rest("estate/weather/queryWeather", EstateApi::weather);
        s.rest("estate/announceType/listAnnounceType", EstateApi::announceTypes);
        s.rest("estate/announceRec/listAnnounceRecByPage", EstateApi::announces);
        s.rest("estate/announceRec/queryAnnounceDetail", EstateApi::announce);
        s.rest("estate/guide/queryGuideByPage", EstateApi::guides);
    }

    /** {identityCode (estate code), [city]} -> List<Community {id, villageName, ...}>. */
    static Reply villages(Call c) {
        JsonObject estate = CoreApi.estate(c.store, c.need("identityCode"));
        String city = cityName(c.str("city", "cityName"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject v : c.store.where("villages", "estateId", Store.s(estate, "id"))) {
            if (!city.isEmpty() && !city.equals(Store.s(v, "city"))) continue;
            out.add(Store.pick(v, "id", "villageName", "city", "address", "serviceTel"));
        }
        return Reply.list(out, out.size());
    }

    /** {village_id} -> Advertisement {advertisementList[{id, picUrl, title}], lastAnnounce{announce_id, announce_titile}}. */
    static Reply advertisements(Call c) {
        JsonObject village = village(c, c.need("village_id"));
        List<JsonObject> ads = new ArrayList<JsonObject>();
        for (JsonObject a : c.store.where("advertisements", "villageId", Store.s(village, "id")))
            ads.add(Store.pick(a, "id", "picUrl", "title"));
        JsonObject detail = new JsonObject();
        detail.add("advertisementList", Store.array(ads));
        List<JsonObject> notices = villageNotices(c.store, Store.s(village, "id"));
        if (!notices.isEmpty())
            detail.add("lastAnnounce", Store.obj("announce_id", Store.s(notices.get(0), "id"),
                    "announce_titile", Store.s(notices.get(0), "title")));
        return Reply.of(detail).msg("操作成功");
    }

    /** {advertisement_id} -> AdvertisementDetail {id, title, content, picUrl}. */
    static Reply advertisement(Call c) {
        String id = c.need("advertisement_id");
        JsonObject a = c.store.byId("advertisements", id);
        if (a == null) throw Reply.fail(Reply.NOT_FOUND, "广告不存在: " + id);
        return Reply.of(Store.pick(a, "id", "title", "content", "picUrl"));
    }

    /** {vid} -> List<PopMenuItemType {id, typeName}> of the village. */
    static Reply announceTypes(Call c) {
        JsonObject village = village(c, c.need("vid"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : c.store.where("announceTypes", "villageId", Store.s(village, "id"))) out.add(Store.pick(t, "id", "typeName"));
        return Reply.list(out, out.size());
    }

    /** {type_id, current (page), [perpage]} -> TotalNotice {records[Notice], total}, newest first, 10 a page. */
    static Reply announces(Call c) {
        String typeId = c.need("type_id");
        if (c.store.byId("announceTypes", typeId) == null) throw Reply.fail(Reply.NOT_FOUND, "公告类型不存在: " + typeId);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject n : Store.newestFirst(c.store.where("announces", "typeId", typeId), "createTime"))
            rows.add(Store.pick(n, "id", "typeId", "title", "picPath", "createTime"));
        return c.pageRecords(rows, 10);
    }

    /** {id} -> Notice {id, typeId, title, picPath, createTime, content}. */
    static Reply announce(Call c) {
        String id = c.need("id");
        JsonObject n = c.store.byId("announces", id);
        if (n == null) throw Reply.fail(Reply.NOT_FOUND, "公告不存在: " + id);
        return Reply.of(Store.pick(n, "id", "typeId", "title", "picPath", "createTime", "content"));
    }

    /** {pageNo, pageSize, title} -> ServiceGuideBean {records[Guide], total}, newest first; title filters by substring. */
    static Reply guides(Call c) {
        String title = c.str("title");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject g : Store.newestFirst(c.store.all("guides"), "updateTime")) {
            if (!title.isEmpty() && !Store.s(g, "title").contains(title)) continue;
            rows.add(Store.pick(g, "id", "title", "logoPath", "updateTime", "content"));
        }
        return c.pageRecords(rows, 10);
    }

    /** {cityName} -> Weather {weather: JSON text {errNum, errMsg, retData{city, cityid, today{...}, forecast[...]}}}.
     *  Dates count from today; an unknown city gives errNum -1, as the relayed weather API does. */
    static Reply weather(Call c) {
        String asked = c.need("cityName");
        String city = cityName(asked);
        JsonObject w = c.store.first("weather", "city", city);
        if (w == null) w = c.store.first("weather", "cityCode", asked);
        JsonObject api = new JsonObject();
        if (w == null) {
            api.addProperty("errNum", -1);
            api.addProperty("errMsg", "city not found: " + asked);
            api.add("retData", new JsonObject());
        } else {
            LocalDate day = LocalDate.now();
            JsonObject t = w.getAsJsonObject("today");
            JsonObject today = day(t, day);
            today.addProperty("curTemp", Store.s(t, "curTemp") + "℃");
            today.addProperty("aqi", Store.s(t, "aqi"));
            today.add("index", w.has("index") ? w.get("index").deepCopy() : new JsonArray());
            JsonArray forecast = new JsonArray();
            if (w.has("forecast")) {
                for (JsonElement f : w.getAsJsonArray("forecast")) {
                    day = day.plusDays(1);
                    forecast.add(day(f.getAsJsonObject(), day));
                }
            }
            JsonObject ret = Store.obj("city", Store.s(w, "city"), "cityid", Store.s(w, "cityCode"));
            ret.add("today", today);
            ret.add("forecast", forecast);
            api.addProperty("errNum", 0);
            api.addProperty("errMsg", "success");
            api.add("retData", ret);
        }
        return Reply.of(Store.obj("weather", api.toString()));
    }

    private static JsonObject day(JsonObject src, LocalDate date) {
        return Store.obj("date", date.toString(), "week", "星期" + "一二三四五六天".charAt(date.getDayOfWeek().getValue() - 1),
                "type", Store.s(src, "type"), "hightemp", Store.s(src, "hightemp") + "℃", "lowtemp", Store.s(src, "lowtemp") + "℃",
                "fengxiang", Store.s(src, "fengxiang"), "fengli", Store.s(src, "fengli"));
    }

    // ---- lookups ----

    static JsonObject village(Call c, String id) {
        JsonObject v = c.store.byId("villages", id);
        if (v == null) throw Reply.fail(Reply.NOT_FOUND, "小区不存在: " + id);
        return v;
    }

    /** The notices of all announce types of a village, newest first. */
    static List<JsonObject> villageNotices(Store store, String villageId) {
        Set<String> types = new HashSet<String>();
        for (JsonObject t : store.where("announceTypes", "villageId", villageId)) types.add(Store.s(t, "id"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : store.all("announces")) if (types.contains(Store.s(n, "typeId"))) out.add(n);
        return Store.newestFirst(out, "createTime");
    }

    /** "晋中市" -> "晋中" (the app cuts the located city at 市; accept it either way). */
    static String cityName(String s) {
        String t = s.trim();
        return t.endsWith("市") && t.length() > 1 ? t.substring(0, t.length() - 1) : t;
    }
}
