/*
 * Part of the stand-in for the app's backend (see BackendServer). One request as a handler sees it:
 * the params (from {"params":{...}}, a multipart form, a url-encoded form or the query string), the
 * uploaded files, the store, and helpers for reading params and cutting pages.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    /** Param names the callers use for the page number and the page size. */
    static final String[] PAGE_NAMES = {"pageNo", "page", "current", "pageNum"};
    static final String[] SIZE_NAMES = {"pageSize", "perpage", "perPage", "rows"};

    public final String path;
    /** The "cmd" of an /as/ call ("" otherwise). */
    public final String cmd;
    public final JsonObject params;
    public final Map<String, Store.Upload> files;
    /** This server's base url as the caller reached it, e.g. "http://127.0.0.1:8089". */
    public final String base;
    final Store store;

    Call(String path, String cmd, JsonObject params, Map<String, Store.Upload> files, String base, Store store) {
        this.path = path;
        this.cmd = cmd;
        this.params = params;
        this.files = files;
        this.base = base;
        this.store = store;
    }

    // ---- params ----

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull();
    }

    /** The first of the names that is present, as text; "" when none is. */
    public String str(String... names) {
        for (String n : names) if (has(n)) return Store.s(params, n).trim();
        return "";
    }

    /** A param that must be present and non-empty, else the call is refused with SD1001. */
    public String need(String name) {
        String v = str(name);
        if (v.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 " + name);
        return v;
    }

    /** The first present name as a whole number; def when absent or empty; SD1001 when not a number. */
    public int integer(int def, String... names) {
        String v = str(names);
        if (v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Reply.fail(Reply.BAD_PARAM, "参数不是数字: " + names[0] + "=" + v);
        }
    }

    // ---- paging ----

    /** The requested page of rows (page from PAGE_NAMES, 1-based; size from SIZE_NAMES, defSize when
     *  absent, empty or <= 0; defSize 0 means all rows). */
    public List<JsonObject> page(List<JsonObject> rows, int defSize) {
        int size = integer(defSize, SIZE_NAMES);
        if (size <= 0) size = defSize;
        if (size <= 0) return new ArrayList<JsonObject>(rows);
        int page = Math.max(1, integer(1, PAGE_NAMES));
        int from = (int) Math.min((long) (page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        return new ArrayList<JsonObject>(rows.subList(from, to));
    }

    /** The page as a list detail, totalRecordNum = all rows. */
    public Reply pageList(List<JsonObject> rows, int defSize) {
        return Reply.list(page(rows, defSize), rows.size());
    }

    /** The page as a DetailResponse {records, total}. */
    public Reply pageRecords(List<JsonObject> rows, int defSize) {
        return Reply.records(page(rows, defSize), rows.size());
    }

    // ---- reading a request ----

    static Call read(HttpExchange ex, String base, Store store) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String ct = type == null ? "" : type.toLowerCase();
        JsonObject params = new JsonObject();
        Map<String, Store.Upload> files = new LinkedHashMap<String, Store.Upload>();
        String cmd = "";
        String text = ct.startsWith("multipart/") ? "" : new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            parseMultipart(body, boundary(type), params, files);
        } else if (ct.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{")) {
            parseForm(text, params);
        } else {
            if (!text.isEmpty()) {
                JsonElement root;
                try {
                    JsonReader r = new JsonReader(new StringReader(text));
                    r.setLenient(true);
                    root = JsonParser.parseReader(r);
                } catch (JsonParseException e) {
                    throw Reply.fail(Reply.BAD_PARAM, "请求体不是 JSON: " + e.getMessage());
                }
                if (root.isJsonObject()) {
                    JsonObject o = root.getAsJsonObject();
                    cmd = Store.s(o, "cmd");
                    JsonElement p = o.get("params");
                    if (p != null && p.isJsonPrimitive()) p = lenientObject(p.getAsString());
                    if (p != null && p.isJsonObject()) params = p.getAsJsonObject().deepCopy();
                    else if (p == null) {
                        params = o.deepCopy();
                        params.remove("cmd");
                    }
                }
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            JsonObject q = new JsonObject();
            parseForm(query, q);
            for (Map.Entry<String, JsonElement> e : q.entrySet()) if (!params.has(e.getKey())) params.add(e.getKey(), e.getValue());
        }
        return new Call(ex.getRequestURI().getPath(), cmd, params, files, base, store);
    }

    private static JsonElement lenientObject(String text) {
        try {
            JsonReader r = new JsonReader(new StringReader(text));
            r.setLenient(true);
            return JsonParser.parseReader(r);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void parseForm(String text, JsonObject into) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) into.addProperty(k, v);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length()).trim();
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "multipart 请求缺少 boundary");
    }

    /** Splits a multipart/form-data body: text parts become params (a part named "params" holding a
     *  JSON object is merged), parts with a filename become files. */
    static void parseMultipart(byte[] body, String boundary, JsonObject params, Map<String, Store.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(body, start, Math.max(start, end), params, files);
            pos = next;
        }
    }

    private static void readPart(byte[] body, int from, int to, JsonObject params, Map<String, Store.Upload> files) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
        int sep = 4;
        if (headerEnd < 0 || headerEnd > to) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from);
            sep = 2;
        }
        if (headerEnd < 0 || headerEnd > to) return;
        String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
        int dataFrom = Math.min(headerEnd + sep, to);
        byte[] data = new byte[to - dataFrom];
        System.arraycopy(body, dataFrom, data, 0, data.length);
        String name = null, filename = null, type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                filename = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null || name.isEmpty()) return;
        if (filename != null) {
            String key = name; // a repeated part name (several photos under one name) is kept as name#2, name#3, ...
            for (int n = 2; files.containsKey(key); n++) key = name + "#" + n;
            files.put(key, new Store.Upload(filename, type, data));
        } else {
            String text = new String(data, StandardCharsets.UTF_8);
            JsonElement merged = name.equals("params") ? lenientObject(text) : null;
            if (merged != null && merged.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : merged.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
            } else {
                params.addProperty(name, text);
            }
        }
    }

    private static String headerParam(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
