package com.telnelix.yucitest.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import dj.ac_2;
import dj.af_2;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class NetworkManager {

    public int retryCount = 0;
    private static NetworkManager instance = null;
    private Handler mainHandler;
    private ac_2 client;

    com.google.gson.Gson gson;

    private NetworkManager () {
        client = new ac_2();
        client.a(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        mainHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new com.google.gson.GsonBuilder()
                    .excludeFieldsWithModifiers(16, 128, 8)
                    .create();
        } else {
            gson = new com.google.gson.Gson();
        }
    }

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

    public ac_2 getClient() {
        return client;
    }

    public void execute(af_2 call, final ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        if (pullView != null) {
            PullToRefreshView.addRequest(call);
        } else if (dialog != null) {
            dialog.createDialog(ResponseCallback.dialogOption, call);
        }
        client.a(call).a(new RequestCallback(this, call, callback, dialog, pullView));

    }

    public void dispatchFailure(af_2 call, Exception e, ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        if (callback != null)
            mainHandler.post(new RequestFailureRunnable(this, pullView, call, dialog, e, callback));
    }

    public void dispatchSuccess(af_2 call, Object object, ResponseCallback callback, DialogHost dialog, PullToRefreshView pullView) {
        if (callback != null)
            mainHandler.post(new RequestSuccessRunnable(this, pullView, call, dialog, callback, object));
    }
}
