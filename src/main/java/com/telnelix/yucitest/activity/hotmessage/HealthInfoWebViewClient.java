/*
 * WebViewClient installed by the detail screen. onPageFinished is overridden with an empty body,
 * so a finished load triggers nothing extra, and other callbacks keep WebViewClient's defaults.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HealthInfoWebViewClient extends WebViewClient {
    final HealthInfoDetailActivity activity;

    HealthInfoWebViewClient(HealthInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
