/*
 * Part of the stand-in for the app's backend (see BackendServer): the health record services on
 * the /as/<Service>/<service>/key family ({"cmd":...,"params":{...}}, answered as ResponBean):
 *  - HRLaboratoryService: the eight lab report checks. Each value is judged against the reference
 *    ranges of seed.json "labRanges" (numbers: below min "偏低", above max "偏高", else "正常";
 *    flags "0"/"1": the row's two states), and the notes of what is out of range make the
 *    interpretation text (hepatitis: the note of the whole five-item pattern when one is known).
 *  - HRFamilyMedicineChestService: a user's family medicine chest ("familyMedicines"): list by page,
 *    add and change (production date before expiry date), delete several.
 *  - HRMedicalrecordService: a user's electronic medical records ("medicalRecords"): list by page,
 *    one record, add, change, delete; photos as piclist [{logoFile}].
 *  - fileupload (POST /as/fileupload/image, multipart): keeps the posted pictures, answers their paths.
 * The app reads resultNote "Success!" as done, so successful changes answer that note.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RecordsApi {
    private RecordsApi() {
    }

    static final String LAB = "HRLaboratoryService";
    static final String CHEST = "HRFamilyMedicineChestService";
    static final String RECORDS = "HRMedicalrecordService";
    static final String DONE = "Success!";

    static void register(BackendServer s) {
        for (String test : new String[]{"bloodRoutineCheck", "urinalysisCheck", "stoolRoutineCheck", "hepatitisCheck",
                "liverFunctionCheck", "bloodSugarCheck", "bloodFatCheck", "renalFunctionCheck"}) {
            final String t = test;
            s.as(LAB, t, c -> labCheck(c, t));
        }
        s.as(CHEST, "queryFamilyMedicineChestPageList", RecordsApi::medicines);
        s.as(CHEST, "insertFamilyMedicineChest", c -> saveMedicine(c, true));
        s.as(CHEST, "updateFamilyMedicineChest", c -> saveMedicine(c, false));
        s.as(CHEST, "deleteChestList", RecordsApi::deleteMedicines);
        s.as(RECORDS, "queryMedicalrecordPageList", RecordsApi::records);
        s.as(RECORDS, "queryMedicalrecord", c -> Reply.of(record(c, c.need("id"))));
        s.as(RECORDS, "insertMedicalrecord", c -> saveRecord(c, true));
        s.as(RECORDS, "updateMedicalrecord", c -> saveRecord(c, false));
        s.as(RECORDS, "deleteMedicalrecord", RecordsApi::deleteRecord);
        s.as("fileupload", "", RecordsApi::upload);
    }

    // ---- lab report interpretation ----

    /** The params of the test -> the same keys holding each value's state, plus unscramble_str. */
    static Reply labCheck(Call c, String test) {
        int age = c.integer(30, "age"); // no age given: the adult ranges
        JsonObject detail = new JsonObject();
        List<String> notes = new ArrayList<String>();
        StringBuilder pattern = new StringBuilder();
        for (JsonObject r : c.store.where("labRanges", "test", test)) {
            if (!r.has("key")) continue;
            if (r.has("minAge") && age < r.get("minAge").getAsInt()) continue;
            if (r.has("maxAge") && age > r.get("maxAge").getAsInt()) continue;
            String key = Store.s(r, "key");
            String value = c.str(key);
            if (r.has("states")) { // a flag: "1" the second state, anything else the first
                boolean positive = "1".equals(value);
                pattern.append(positive ? '1' : '0');
                detail.addProperty(key, r.getAsJsonArray("states").get(positive ? 1 : 0).getAsString());
                if (positive && r.has("note")) notes.add(Store.s(r, "note"));
            } else {
                if (value.isEmpty()) {
                    detail.addProperty(key, "");
                    continue;
                }
                double v;
                try {
                    v = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    throw Reply.fail(Reply.BAD_PARAM, Store.s(r, "name") + "不是数字: " + value);
                }
                if (r.has("min") && v < r.get("min").getAsDouble()) {
                    detail.addProperty(key, "偏低");
                    notes.add(Store.s(r, "low"));
                } else if (r.has("max") && v > r.get("max").getAsDouble()) {
                    detail.addProperty(key, "偏高");
                    notes.add(Store.s(r, "high"));
                } else {
                    detail.addProperty(key, "正常");
                }
            }
        }
        for (JsonObject p : c.store.where("labRanges", "test", test)) {
            if (p.has("pattern") && Store.s(p, "pattern").equals(pattern.toString())) {
                notes.clear();
                notes.add(Store.s(p, "note"));
            }
        }
        if (c.has("age")) detail.addProperty("age", c.str("age"));
        StringBuilder text = new StringBuilder();
        for (String n : notes) if (!n.isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(n);
        detail.addProperty("unscramble_str", text.length() == 0 ? "各项指标均在参考范围内，请继续保持健康的生活习惯。" : text.toString());
        return Reply.of(detail).msg(DONE);
    }

    // ---- family medicine chest ----

    /** {id (user), pageNo, pageSize} -> [{id, name, othername, makedate, validity, baseinfo}] of the user. */
    static Reply medicines(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : c.store.where("familyMedicines", "userId", c.need("id"))) {
            out.add(Store.pick(m, "id", "name", "othername", "makedate", "validity", "baseinfo"));
        }
        return c.pageList(out, 10).msg(DONE);
    }

    /** Add {userId, name, othername, makedate, validity, baseinfo} or change {id, ...}. */
    static Reply saveMedicine(Call c, boolean insert) {
        JsonObject m;
        if (insert) {
            m = Store.obj("userId", c.need("userId"));
        } else {
            m = c.store.byId("familyMedicines", c.need("id"));
            if (m == null) throw Reply.fail(Reply.NOT_FOUND, "没有该药品: " + c.str("id"));
        }
        String name = c.need("name");
        String made = c.need("makedate");
        String validity = c.need("validity");
        if (!made.matches("\\d{4}-\\d{2}-\\d{2}") || !validity.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Reply.fail(Reply.BAD_PARAM, "日期格式应为 yyyy-MM-dd");
        }
        if (made.compareTo(validity) >= 0) throw Reply.fail(Reply.BAD_PARAM, "生产日期必须早于有效期");
        m.addProperty("name", name);
        m.addProperty("othername", c.str("othername"));
        m.addProperty("makedate", made);
        m.addProperty("validity", validity);
        m.addProperty("baseinfo", c.str("baseinfo"));
        if (insert) c.store.insert("familyMedicines", m);
        return Reply.of(Store.pick(m, "id", "name", "othername", "makedate", "validity", "baseinfo")).msg(DONE);
    }

    /** {id: [ids]} -> removes each; refused (nothing removed) when one is unknown. */
    static Reply deleteMedicines(Call c) {
        JsonElement ids = c.params.get("id");
        List<String> wanted = new ArrayList<String>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) wanted.add(e.getAsString());
        } else if (c.has("id")) {
            wanted.add(c.str("id"));
        }
        if (wanted.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 id");
        for (String id : wanted) {
            if (c.store.byId("familyMedicines", id) == null) throw Reply.fail(Reply.NOT_FOUND, "没有该药品: " + id);
        }
        for (Iterator<JsonObject> it = c.store.all("familyMedicines").iterator(); it.hasNext(); ) {
            if (wanted.contains(Store.s(it.next(), "id"))) it.remove();
        }
        return Reply.none().msg(DONE);
    }

    // ---- electronic medical records ----

    /** {userId, pageNo, pageSize} -> the user's records, newest visit first. */
    static Reply records(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : Store.newestFirst(c.store.where("medicalRecords", "userId", c.need("userId")), "visitingTimestr")) {
            out.add(shown(r));
        }
        return c.pageList(out, 10).msg(DONE);
    }

    static JsonObject record(Call c, String id) {
        JsonObject r = c.store.byId("medicalRecords", id);
        if (r == null) throw Reply.fail(Reply.NOT_FOUND, "没有该病历: " + id);
        return shown(r);
    }

    /** Add {userId, name, age, sex, department, illness, visitingTime, message, piclist:[paths]};
     *  change: the same with the record's id (under "id", or under "userId" as the app sends it). */
    static Reply saveRecord(Call c, boolean insert) {
        JsonObject r;
        if (insert) {
            r = Store.obj("userId", c.need("userId"));
        } else {
            String id = c.has("id") ? c.str("id") : c.need("userId");
            r = c.store.byId("medicalRecords", id);
            if (r == null) throw Reply.fail(Reply.NOT_FOUND, "没有该病历: " + id);
        }
        String sex = c.need("sex");
        if (!sex.equals("M") && !sex.equals("F")) throw Reply.fail(Reply.BAD_PARAM, "性别应为 M 或 F");
        r.addProperty("patientname", c.need("name"));
        r.addProperty("age", String.valueOf(c.integer(0, "age")));
        r.addProperty("sex", sex);
        r.addProperty("department", c.need("department"));
        r.addProperty("illness", c.need("illness"));
        r.addProperty("message", c.need("message"));
        r.addProperty("visitingTimestr", c.need("visitingTime"));
        JsonArray pics = new JsonArray();
        JsonElement list = c.params.get("piclist");
        if (list != null && list.isJsonArray()) {
            for (JsonElement p : list.getAsJsonArray()) {
                String path = p.getAsString();
                if (path.startsWith(c.base)) path = path.substring(c.base.length()); // kept as this server's own path
                pics.add(Store.obj("logoFile", path));
            }
        }
        r.add("piclist", pics);
        if (insert) c.store.insert("medicalRecords", r);
        return Reply.of(shown(r)).msg(DONE);
    }

    /** {id} -> removes the record. */
    static Reply deleteRecord(Call c) {
        String id = c.need("id");
        JsonObject r = c.store.byId("medicalRecords", id);
        if (r == null) throw Reply.fail(Reply.NOT_FOUND, "没有该病历: " + id);
        c.store.all("medicalRecords").remove(r);
        return Reply.none().msg(DONE);
    }

    private static JsonObject shown(JsonObject r) {
        JsonObject o = Store.pick(r, "id", "patientname", "age", "sex", "department", "illness", "message", "visitingTimestr", "piclist");
        o.addProperty("id", Store.s(r, "id"));
        return o;
    }

    // ---- picture upload ----

    /** Multipart pictures -> [path of each kept picture], in the order posted. */
    static Reply upload(Call c) {
        List<com.google.gson.JsonPrimitive> paths = new ArrayList<com.google.gson.JsonPrimitive>();
        for (Store.Upload u : c.files.values()) paths.add(new com.google.gson.JsonPrimitive(c.store.saveUpload(u)));
        return Reply.list(paths, paths.size()).msg(DONE);
    }
}
