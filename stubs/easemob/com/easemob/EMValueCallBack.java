/*
 * Stand-in for the Easemob chat SDK (not served here): a callback that receives a value on success
 * or an error code and message on failure.
 */
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
