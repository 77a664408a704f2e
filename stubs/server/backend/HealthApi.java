/*
 * Part of the stand-in for the app's backend (see BackendServer): the medical service of the
 * self-diagnosis (POST /as/HAMedicalService/medicalService/key, {"cmd":...,"params":{...}}).
 * It answers from a small knowledge base in seed.json: medSymptoms (by body part and sex),
 * medIllnesses (western type "1" or TCM type "2", with their symptoms, age range, sex, department,
 * summary, description and treatments), medTreatments (drugs and formulas, or TCM prescriptions),
 * medPrescriptions (herbs and patent formulas) and medDrugs (kind "1" drug, "2" formula, "3" herb).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class HealthApi {
    private HealthApi() {
    }

    static final String SERVICE = "HAMedicalService";

    static void register(BackendServer s) {
        s.as(SERVICE, "querySymByPart", c -> symptomsByPart(c, true));
        s.as(SERVICE, "querySymMoreByPart", c -> symptomsByPart(c, false));
        s.as(SERVICE, "queryIllByPart", HealthApi::illnessesByPart);
        s.as(SERVICE, "queryIllBySyms", HealthApi::illnessesBySymptoms);
        s.as(SERVICE, "querySymsByIll", HealthApi::symptomsOfIllness);
        s.as(SERVICE, "queryIllDetailAndTreatment", HealthApi::illnessAndTreatments);
        s.as(SERVICE, "queryIllDetail", HealthApi::illnessDetail);
        s.as(SERVICE, "queryTreatmentDescription", HealthApi::treatment);
        s.as(SERVICE, "queryPreDescription", HealthApi::prescription);
        s.as(SERVICE, "queryDrugDescription", HealthApi::drug);
    }

    /** {partid, spartid, sex "M"/"F"} -> [{name, KEY_NO}]: the common symptoms of the part, or (more) the others. */
    static Reply symptomsByPart(Call c, boolean common) {
        String part = c.need("partid");
        String subPart = c.need("spartid");
        String sex = c.str("sex");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : c.store.all("medSymptoms")) {
            if (Store.s(s, "partid").equals(part) && Store.s(s, "spartid").equals(subPart) && forSex(s, sex)
                    && s.get("common").getAsBoolean() == common) {
                out.add(symptom(s));
            }
        }
        return Reply.list(out, out.size());
    }

    /** {type, partid, spartid, age, sex} -> [{name, KEY_NO}]: illnesses of the type with a symptom of the part. */
    static Reply illnessesByPart(Call c) {
        String part = c.need("partid");
        String subPart = c.need("spartid");
        Set<String> partSymptoms = new LinkedHashSet<String>();
        for (JsonObject s : c.store.all("medSymptoms")) {
            if (Store.s(s, "partid").equals(part) && Store.s(s, "spartid").equals(subPart)) partSymptoms.add(Store.s(s, "KEY_NO"));
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject ill : illnessesFor(c)) {
            if (matches(ill, partSymptoms) > 0) out.add(illness(ill));
        }
        return Reply.list(out, out.size());
    }

    /** {type, key_no:[symptom keys], age, sex} -> [{KEY_NO, name}]: illnesses with any of the symptoms, most matches first. */
    static Reply illnessesBySymptoms(Call c) {
        Set<String> chosen = new LinkedHashSet<String>();
        JsonElement keys = c.params.get("key_no");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) chosen.add(k.getAsString());
        }
        if (chosen.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "请选择症状");
        final List<Object[]> found = new ArrayList<Object[]>();
        for (JsonObject ill : illnessesFor(c)) {
            int n = matches(ill, chosen);
            if (n > 0) found.add(new Object[]{n, ill});
        }
        Collections.sort(found, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return (Integer) b[0] - (Integer) a[0];
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Object[] f : found) out.add(illness((JsonObject) f[1]));
        return Reply.list(out, out.size());
    }

    /** {type, key_no (illness), sex} -> [{name, KEY_NO}]: the illness's symptoms for that sex. */
    static Reply symptomsOfIllness(Call c) {
        JsonObject ill = byKey(c, "medIllnesses", c.need("key_no"));
        String sex = c.str("sex");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement k : ill.getAsJsonArray("symptoms")) {
            JsonObject s = c.store.first("medSymptoms", "KEY_NO", k.getAsString());
            if (s != null && forSex(s, sex)) out.add(symptom(s));
        }
        return Reply.list(out, out.size());
    }

    /** {type, key_no} -> {KEY_NO, name, section, nameList:[summary], treatmentList:[{name, KEY_NO}]}. */
    static Reply illnessAndTreatments(Call c) {
        JsonObject ill = byKey(c, "medIllnesses", c.need("key_no"));
        List<JsonObject> treatments = new ArrayList<JsonObject>();
        for (JsonElement k : ill.getAsJsonArray("treatments")) {
            JsonObject t = byKey(c, "medTreatments", k.getAsString());
            treatments.add(Store.obj("name", Store.s(t, "name"), "KEY_NO", Store.s(t, "KEY_NO")));
        }
        return Reply.of(Store.obj("KEY_NO", Store.s(ill, "KEY_NO"), "name", Store.s(ill, "name"),
                "section", Store.s(ill, "section"), "nameList", oneLine(Store.s(ill, "summary")),
                "treatmentList", Store.array(treatments)));
    }

    /** {type, key_no} -> {nameList:[name], contentList:[{title, content}], section}. */
    static Reply illnessDetail(Call c) {
        JsonObject ill = byKey(c, "medIllnesses", c.need("key_no"));
        return Reply.of(Store.obj("nameList", oneLine(Store.s(ill, "name")), "contentList", ill.get("content").deepCopy(),
                "section", Store.s(ill, "section")));
    }

    /** {type, key_no (treatment)} -> western {druList, fmuList} or TCM {preList, nameList:[summary]}; items {NAME, KEY_NO}. */
    static Reply treatment(Call c) {
        JsonObject t = byKey(c, "medTreatments", c.need("key_no"));
        JsonObject d = new JsonObject();
        if ("2".equals(Store.s(t, "type"))) {
            d.add("preList", named(c, "medPrescriptions", t.getAsJsonArray("prescriptions")));
            d.add("nameList", oneLine(Store.s(t, "summary")));
        } else {
            d.add("druList", named(c, "medDrugs", t.getAsJsonArray("drugs")));
            d.add("fmuList", named(c, "medDrugs", t.getAsJsonArray("formulas")));
        }
        return Reply.of(d);
    }

    /** {key_no (prescription)} -> {herList, fmuList}; items {NAME, KEY_NO}. */
    static Reply prescription(Call c) {
        JsonObject p = byKey(c, "medPrescriptions", c.need("key_no"));
        JsonObject d = new JsonObject();
        d.add("herList", named(c, "medDrugs", p.getAsJsonArray("herbs")));
        d.add("fmuList", named(c, "medDrugs", p.getAsJsonArray("formulas")));
        return Reply.of(d);
    }

    /** {type ("1" drug, "2" formula, "3" herb), key_no} -> {KEY_NO, nameList:[name], contentList:[{title, content}]}. */
    static Reply drug(Call c) {
        JsonObject m = byKey(c, "medDrugs", c.need("key_no"));
        String type = c.str("type");
        if (!type.isEmpty() && !type.equals(Store.s(m, "kind"))) {
            throw Reply.fail(Reply.NOT_FOUND, "没有该类药品: " + Store.s(m, "KEY_NO"));
        }
        return Reply.of(Store.obj("KEY_NO", Store.s(m, "KEY_NO"), "nameList", oneLine(Store.s(m, "NAME")),
                "contentList", m.get("content").deepCopy()));
    }

    // ---- helpers ----

    /** Illnesses of the call's type (default "1") for its sex and age (when given). */
    private static List<JsonObject> illnessesFor(Call c) {
        String type = c.str("type");
        if (type.isEmpty()) type = "1";
        String sex = c.str("sex");
        int age = c.integer(-1, "age");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject ill : c.store.all("medIllnesses")) {
            if (!Store.s(ill, "type").equals(type) || !forSex(ill, sex)) continue;
            if (age >= 0 && (age < ill.get("minAge").getAsInt() || age > ill.get("maxAge").getAsInt())) continue;
            out.add(ill);
        }
        return out;
    }

    private static int matches(JsonObject ill, Set<String> symptoms) {
        int n = 0;
        for (JsonElement k : ill.getAsJsonArray("symptoms")) if (symptoms.contains(k.getAsString())) n++;
        return n;
    }

    /** A record with no sex, or the call's sex, or any record when the call gives none. */
    private static boolean forSex(JsonObject o, String sex) {
        String own = Store.s(o, "sex");
        return own.isEmpty() || sex.isEmpty() || own.equals(sex);
    }

    private static JsonObject byKey(Call c, String table, String key) {
        JsonObject o = c.store.first(table, "KEY_NO", key);
        if (o == null) throw Reply.fail(Reply.NOT_FOUND, "没有该条目: " + key);
        return o;
    }

    private static JsonArray named(Call c, String table, JsonArray keys) {
        JsonArray a = new JsonArray();
        if (keys == null) return a;
        for (JsonElement k : keys) {
            JsonObject o = byKey(c, table, k.getAsString());
            a.add(Store.obj("NAME", Store.s(o, "NAME"), "KEY_NO", Store.s(o, "KEY_NO")));
        }
        return a;
    }

    private static JsonObject symptom(JsonObject s) {
        return Store.obj("name", Store.s(s, "name"), "KEY_NO", Store.s(s, "KEY_NO"));
    }

    private static JsonObject illness(JsonObject ill) {
        return Store.obj("KEY_NO", Store.s(ill, "KEY_NO"), "name", Store.s(ill, "name"));
    }

    private static JsonArray oneLine(String text) {
        JsonArray a = new JsonArray();
        a.add(text);
        return a;
    }
}
