/*
 * Builds a single-body POST: buildBody chooses the payload, buildRequest points it at the resolved
 * URL with the headers, and wrapBody wraps the body so upload progress reaches the callback. The
 * base class stores the result of buildBody in requestBody, which buildRequest posts.
 */
package com.telnelix.yucitest.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Map;

/**
 * A POST whose body is the tag, the JSON text {"params":{...}}, unless a file or bytes are given.
 */
public class FormRequest extends BaseRequest {
    /**
     * Default type, used whenever no media type is given.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String mediaType;
    private final byte[] bytes;
    private final File file;

    public FormRequest(String url, String path, String tag, Map<String, String> headers, String mediaType, byte[] bytes, File file) {
        super(url, path, tag, headers);
        this.mediaType = mediaType;
        this.bytes = bytes;
        this.file = file;
    }

    @Override
    protected RequestBody buildBody() {
        // A caller-given media type applies to whichever payload is chosen below.
        MediaType type = mediaType == null ? JSON : MediaType.parse(mediaType);
        // A file wins over bytes, and bytes win over the tag text; only the first non-null source
        // is sent.
        if (file != null) return RequestBody.create(type, file);
        if (bytes != null) return RequestBody.create(type, bytes);
        // A null tag sends an empty body instead of failing.
        return RequestBody.create(type, tag == null ? "" : tag);
    }

    @Override
    protected Request buildRequest() {
        // ServerSetting may swap the scheme, host and port, keeping the path.
        Request.Builder builder = new Request.Builder().url(ServerSetting.resolve(url)).post(requestBody);
        applyHeaders(builder, headers);
        return builder.build();
    }

    @Override
    protected RequestBody wrapBody(RequestBody body, ResponseCallback callback) {
        // Each chunk written is reported through ProgressDispatcher, which passes this request and
        // the callback along.
        return new ProgressRequestBody(body, new ProgressDispatcher(this, callback));
    }
}
