/*
 * Part of the stand-in for the app's backend (see BackendServer). The in-memory store: named tables
 * of JSON records seeded from stubs/server/seed.json, uploaded files, issued SMS verification codes,
 * and the generated solid-colour PNGs served under /files/. Callers hold the store's lock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** How long an issued verification code stays valid. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private final Map<String, Object[]> codes = new HashMap<String, Object[]>(); // purpose:phone -> {code, issuedAt}
    private final Map<String, String> lastCode = new HashMap<String, String>();   // phone -> last code sent
    private final Map<String, byte[]> pngs = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private int uploadSeq;

    static Store load(File seed) {
        if (!seed.isFile()) {
            throw new IllegalStateException("backend seed not found: " + seed.getAbsolutePath()
                    + " (run from the repo root or set -Dyucitest.seed=...)");
        }
        Store s = new Store();
        try (Reader r = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            JsonReader jr = new JsonReader(r);
            jr.setLenient(true);
            JsonObject root = JsonParser.parseReader(jr).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> rows = s.all(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend seed " + seed, e);
        }
        return s;
    }

    // ---- tables ----

    /** The live rows of a table (created empty when unknown). */
    List<JsonObject> all(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** Rows whose field, read as text, equals value. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(table)) if (s(o, field).equals(value)) out.add(o);
        return out;
    }

    JsonObject first(String table, String field, String value) {
        for (JsonObject o : all(table)) if (s(o, field).equals(value)) return o;
        return null;
    }

    JsonObject byId(String table, String id) {
        return id == null || id.isEmpty() ? null : first(table, "id", id);
    }

    /** Adds a row, giving it the next id (a number if the table's ids are numbers, else text). */
    JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = all(table);
        if (!row.has("id")) {
            long max = 0;
            boolean numeric = false;
            for (JsonObject o : rows) {
                JsonElement id = o.get("id");
                if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) numeric = true;
                try {
                    max = Math.max(max, Long.parseLong(s(o, "id")));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids do not count
                }
            }
            if (numeric) row.addProperty("id", max + 1);
            else row.addProperty("id", String.valueOf(max + 1));
        }
        rows.add(row);
        return row;
    }

    // ---- uploads and images ----

    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename == null ? "" : filename;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.bytes = bytes;
        }
    }

    /** Keeps an uploaded file and returns the path it is served under ("/files/u1.jpg"). */
    String saveUpload(Upload u) {
        String ext = "";
        int dot = u.filename.lastIndexOf('.');
        if (dot >= 0 && u.filename.length() - dot <= 6) ext = u.filename.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        String name = "u" + (++uploadSeq) + ext;
        uploads.put(name, u);
        return "/files/" + name;
    }

    Upload upload(String name) {
        return uploads.get(name);
    }

    private static final int[] PALETTE = {0x4CAF50, 0x2196F3, 0xFF9800, 0xE91E63, 0x9C27B0, 0x009688, 0x795548, 0x607D8B};

    /** A small solid-colour PNG for a listed picture name; the colour follows from the name. */
    byte[] png(String name) throws IOException {
        byte[] b = pngs.get(name);
        if (b == null) {
            int w = 240, h = 160;
            int rgb = PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length];
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[w * h];
            java.util.Arrays.fill(px, rgb);
            img.setRGB(0, 0, w, h, px, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            pngs.put(name, b);
        }
        return b;
    }

    // ---- SMS verification codes ----

    /** Issues a fresh 6-digit code for purpose+phone ("sends" it: it is kept as the phone's last SMS). */
    String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, new Object[]{code, System.currentTimeMillis()});
        lastCode.put(phone, code);
        return code;
    }

    /** True when code is the live code issued for purpose+phone; a matching code is used up. */
    boolean takeCode(String purpose, String phone, String code) {
        Object[] c = codes.get(purpose + ":" + phone);
        if (c == null || code == null || !c[0].equals(code.trim())) return false;
        if (System.currentTimeMillis() - (Long) c[1] > CODE_TTL_MS) {
            codes.remove(purpose + ":" + phone);
            return false;
        }
        codes.remove(purpose + ":" + phone);
        return true;
    }

    String lastCode(String phone) {
        return lastCode.get(phone);
    }

    // ---- JSON helpers ----

    /** The field as text ("" when absent or null; numbers without a trailing ".0"). */
    static String s(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** A new object holding copies of the named fields that src has. */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement e = src.get(f);
            if (e != null) o.add(f, e.deepCopy());
        }
        return o;
    }

    /** obj("k1", v1, "k2", v2, ...): strings, numbers, booleans and JsonElements; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
            else if (v instanceof Boolean) o.add(k, new JsonPrimitive((Boolean) v));
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A copy of rows sorted by a text field (e.g. a "yyyy-MM-dd HH:mm:ss" time), newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows, final String field) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, field).compareTo(s(a, field));
            }
        });
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
