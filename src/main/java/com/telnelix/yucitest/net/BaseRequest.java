/*
 * Base for HTTP requests sent through the shared NetworkManager client. A subclass supplies the
 * body and the Request, and execute hands the built request to the manager for asynchronous
 * sending. prepare must run first because buildRequest reads the requestBody it sets, after
 * wrapBody has had a chance to replace it. RequestBuilder collects settings fluently, and each
 * enqueue method builds a FormRequest or MultipartRequest and sends it at once.
 */
package com.telnelix.yucitest.net;

import android.util.Pair;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Headers;

import java.io.File;
import java.util.Map;

/**
 * 用于封装请求网络超类，在所有发出请求的类中各自实现。
 */
public abstract class BaseRequest {
    protected NetworkManager manager = NetworkManager.getInstance();
    protected OkHttpClient client = manager.getClient();
    protected Request request;

    protected String url, path, tag;
    protected Map<String, String> headers, params;
    protected RequestBody requestBody;

    protected abstract Request buildRequest();
    protected abstract RequestBody buildBody();

    /**
     * Used for requests described by a tag; params stays null here.
     */
    protected BaseRequest( String url, String path, String tag, Map<String, String> headers) {
        this.url = url;
        this.path = path;
        this.tag = tag;
        this.headers = headers;
    }

    /**
     * Used for requests carrying form parameters; tag stays null here.
     */
    protected BaseRequest( String url, String path, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    /**
     * Order matters: the body is built, then optionally wrapped with the callback, so buildRequest
     * sees the final requestBody.
     */
    protected void prepare(ResponseCallback callback) {
        requestBody = buildBody();
        requestBody = wrapBody(requestBody, callback);
        request = buildRequest();
    }

    public void execute(ResponseCallback callback, DialogHost dialogCallback, PullToRefreshView pullView) {
        prepare(callback);
        manager.execute(request, callback, dialogCallback, pullView);
    }

    /**
     * Hook for subclasses; by default the body is returned unchanged, so no upload progress is
     * reported.
     */
    protected RequestBody wrapBody(RequestBody body, ResponseCallback callback) {
        return body;
    }

    /**
     * Throws when builder is null. With a null or empty map it returns before touching the
     * builder, so the builder keeps any headers it already had. Otherwise the builder's headers
     * are replaced by exactly the map's entries.
     */
    protected void applyHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null)
            throw new IllegalArgumentException("builder can not be empty!");

        Headers.Builder headerBuilder = new Headers.Builder();

        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet())
            headerBuilder.add(key, headers.get(key));

        builder.headers(headerBuilder.build());
    }

    /**
     * Fluent collector of request settings; each setter returns this so calls can be chained, and
     * every enqueue call creates and sends a new request from the current values.
     */
    public static class RequestBuilder {
        private int method = -1;
        private String url, path, tag;
        private Map<String, String> params;
        private Map<String, String> headers;
        private String mediaType;
        private byte[] bytes;
        private File file;
        private Pair<String, File>[] files;

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder setFiles(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        /**
         * Sends a FormRequest built from url, path, tag, headers, mediaType, bytes and file, with
         * no dialog or pull view, so NetworkManager shows no loading UI.
         */
        public BaseRequest enqueue(ResponseCallback callback) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, null, null);
            return request;
        }

        public BaseRequest enqueue(ResponseCallback callback, DialogHost dialogHost) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, dialogHost, null);
            return request;
        }

        /**
         * When pullView is non-null, NetworkManager registers the request in the pull-to-refresh
         * list and does not use dialogHost.
         */
        public BaseRequest enqueue(ResponseCallback callback, DialogHost dialogHost, PullToRefreshView pullView) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, dialogHost, pullView);
            return request;
        }

        /**
         * Only this path sends params and files, through MultipartRequest, with a dialog host but
         * no pull view.
         */
        public BaseRequest enqueueMultipart(ResponseCallback callback, DialogHost dialogHost) {
            BaseRequest request = new MultipartRequest(url, path, params, headers, files);
            request.execute(callback, dialogHost, null);
            return request;
        }
    }
}
