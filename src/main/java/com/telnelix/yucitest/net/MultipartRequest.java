/*
 * Builds a multipart form POST from string params and named files. buildBody adds a part for each
 * param and each usable file, and buildRequest posts that body to the resolved URL with the
 * headers. Unlike FormRequest it does not wrap the body for progress.
 */
package com.telnelix.yucitest.net;

import android.util.Pair;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Map;

/**
 * A multipart form POST: each param is a form part, each file a file part under its name.
 */
public class MultipartRequest extends BaseRequest {
    /**
     * Type for every file part, whatever the file holds.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private final Pair<String, File>[] files;

    public MultipartRequest(String url, String path, Map<String, String> params, Map<String, String> headers, Pair<String, File>[] files) {
        super(url, path, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildBody() {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // Tracks whether any part was added, for the fallback at the end.
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field, so the key still reaches the server.
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                empty = false;
            }
        }
        if (files != null) {
            for (Pair<String, File> f : files) {
                // Null entries and entries without a file are skipped, not sent as empty parts.
                if (f == null || f.second == null) continue;
                // The file's own name becomes the part's filename, and its bytes are read from
                // disk when the body is written.
                builder.addFormDataPart(f.first, f.second.getName(), RequestBody.create(STREAM, f.second));
                empty = false;
            }
        }
        // OkHttp's MultipartBuilder throws when built with no parts, so a single empty part keeps
        // a request with no params or files from failing.
        if (empty) builder.addFormDataPart("", "");
        return builder.build();
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(ServerSetting.resolve(url)).post(requestBody);
        applyHeaders(builder, headers);
        return builder.build();
    }
}
