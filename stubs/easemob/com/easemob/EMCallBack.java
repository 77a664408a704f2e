/*
 * Stand-in for the Easemob chat SDK (not served here): the callback that chat operations such as
 * login and sending a message report their outcome to.
 */
package com.easemob;

public interface EMCallBack {
    /** The operation succeeded. */
    void onSuccess();

    /** The operation failed with an error code and a message. */
    void onError(int code, String message);

    /** Progress of a running operation; the stand-in's operations finish at once and never call it. */
    void onProgress(int progress, String status);
}
