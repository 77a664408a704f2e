package com.telnelix.yucitest.net;

import android.util.Pair;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import dj.ac_2;
import dj.af_2;
import dj.ah_2;
import dj.v_2;

import java.io.File;
import java.util.Map;

/**
 * 用于封装请求网络超类，在所有发出请求的类中各自实现。
 */
public abstract class BaseRequest {
    protected NetworkManager manager = NetworkManager.getInstance();
    protected ac_2 client = manager.getClient();
    protected af_2 request;

    protected String url, path, tag;
    protected Map<String, String> headers, params;
    protected ah_2 requestBody;

    protected abstract af_2 buildRequest();
    protected abstract ah_2 buildBody();

    protected BaseRequest( String url, String path, String tag, Map<String, String> headers) {
        this.url = url;
        this.path = path;
        this.tag = tag;
        this.headers = headers;
    }

    protected BaseRequest( String url, String path, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    protected void prepare(ResponseCallback callback) {
        requestBody = buildBody();
        requestBody = wrapBody(requestBody, callback);
        request = buildRequest();
    }

    public void execute(ResponseCallback callback, DialogHost dialogCallback, PullToRefreshView pullView) {
        prepare(callback);
        manager.execute(request, callback, dialogCallback, pullView);
    }

    protected ah_2 wrapBody(ah_2 body, ResponseCallback callback) {
        return body;
    }

    protected void applyHeaders(af_2.a_2 builder, Map<String, String> headers) {
        if (builder == null)
            throw new IllegalArgumentException("builder can not be empty!");

        v_2.a_2 headerBuilder = new v_2.a_2();

        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet())
            headerBuilder.a(key, headers.get(key));

        builder.a(headerBuilder.a());
    }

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

        public BaseRequest enqueue(ResponseCallback callback) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, null, null);
            return request;
        }

        public BaseRequest enqueue(ResponseCallback callback, DialogHost callback2) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, callback2, null);
            return request;
        }

        public BaseRequest enqueue(ResponseCallback callback, DialogHost callback2, PullToRefreshView pullView) {
            BaseRequest request = new FormRequest(url, path, tag, headers, mediaType, bytes, file);
            request.execute(callback, callback2, pullView);
            return request;
        }

        public BaseRequest enqueueMultipart(ResponseCallback callback, DialogHost callback2) {
            BaseRequest request = new MultipartRequest(url, path, params, headers, files);
            request.execute(callback, callback2, null);
            return request;
        }
    }
}
