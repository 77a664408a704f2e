/*
 * Process-wide holder of one OkHttpClient with a cookie store, a main-thread Handler and a Gson
 * instance. execute enqueues a request on the client after setting up its loading UI, and
 * RequestCallback gets the result on an OkHttp thread. The dispatch methods then post
 * RequestSuccessRunnable or RequestFailureRunnable to the main thread, so callbacks and UI changes
 * happen there.
 */
package com.telnelix.yucitest.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class NetworkManager {

    public int retryCount = 0;
    private static NetworkManager instance = null;
    private Handler mainHandler;
    private OkHttpClient client;

    com.google.gson.Gson gson;

    private NetworkManager () {
        client = new OkHttpClient();
        // A null store gives CookieManager its default in-memory store, and the policy keeps only
        // cookies from the server that set them. Every request shares these cookies through this
        // singleton.
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Bound to the main looper whichever thread first calls getInstance.
        mainHandler = new Handler(Looper.getMainLooper());
        // From Android M on, Gson skips fields carrying the listed modifier flags; older versions
        // use the default Gson.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new com.google.gson.GsonBuilder()
                    .excludeFieldsWithModifiers(16, 128, 8)
                    .create();
        } else {
            gson = new com.google.gson.Gson();
        }
    }

    /**
     * Creates the single instance on first use, taking the lock only while it is still null.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A pull view takes precedence: the request joins PullToRefreshView's static list and no
     * dialog is shown. Otherwise a non-null dialog host gets a dialog tied to this request. The
     * success or failure runnable clears either one.
     */
    public void execute(Request call, final ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        if (pullView != null) {
            PullToRefreshView.addRequest(call);
        } else if (dialog != null) {
            dialog.createDialog(ResponseCallback.dialogOption, call);
        }
        client.newCall(call).enqueue(new RequestCallback(this, call, callback, dialog, pullView));

    }

    public void dispatchFailure(Request call, Exception e, ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        // With a null callback nothing is posted, so the pull list entry and the dialog for this
        // request are not cleared either.
        if (callback != null)
            mainHandler.post(new RequestFailureRunnable(this, pullView, call, dialog, e, callback));
    }

    public void dispatchSuccess(Request call, Object object, ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        if (callback != null)
            mainHandler.post(new RequestSuccessRunnable(this, pullView, call, dialog, callback, object));
    }
}
