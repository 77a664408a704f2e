/*
 * Finds the reply type T once, at construction, by reflection over the subclass's generic
 * superclass, and stores it in responseType for the parser to use. Callers then get onSuccess with
 * the parsed value or onFailure with the request and the error, and may receive upload progress.
 */
package com.telnelix.yucitest.net;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the reply of one request on the main thread. The reply is parsed with Gson into the
 * type argument the subclass gives, or handed over as text when that argument is String.
 */
public abstract class ResponseCallback<T> {
    /** Text of the loading dialog that NetworkManager shows for the next request. */
    public static String dialogOption;
    /**
     * Set once by the constructor; String.class means the reply is handed over as text.
     */
    public Type responseType;

    public ResponseCallback() {
        Type type = getClass().getGenericSuperclass();
        Class<?> c = getClass();
        // Climbs the class chain until a superclass carries type arguments; a subclass of a raw
        // subclass still finds the T declared higher up.
        while (!(type instanceof ParameterizedType) && c.getSuperclass() != null) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        // An anonymous new ResponseCallback<ResponseBean<Store>>() {} yields ResponseBean<Store>;
        // a subclass with no type arguments anywhere falls back to String.
        responseType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
    }

    public ResponseCallback(String loadingMessage) {
        this();
        // Static, so it is shared by every callback; the one constructed last sets the text for
        // the next request.
        dialogOption = loadingMessage;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Request request, Exception e);

    /**
     * Does nothing by default; subclasses override it to receive progress as a fraction.
     */
    public void onProgress(float fraction) {
    }
}
