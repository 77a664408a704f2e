/*
 * Renders the server's about-page HTML in the owning activity's web view. Only a non-null response
 * whose status equals SD0001 is loaded, after WebViewUtils.fitImages has processed its detail
 * string; every other reply is ignored, and failures are only printed.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;
import com.squareup.okhttp.Request;

/**
 * The callback of loading the about page content into the web view.
 */
class AboutWuyeLoadCallback extends ResponseCallback<ResponseBean<String>> {
    /**
     * Its webView field is read directly when a reply arrives, so it must already be bound at that
     * point.
     */
    final AboutWuyeActivity activity;

    /**
     * Instantiates a new callback.
     *
     * @param iwuyeActivity
     *            the activity
     */
    AboutWuyeLoadCallback(AboutWuyeActivity iwuyeActivity) {
        activity = iwuyeActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (response!=null&&!StringUtils.isEmpty(response.getStatus())&&response.getStatus().equals("SD0001")) {//返回数据
            // No base or history URL is given, and the content is declared as UTF-8 HTML.
            activity.webView.loadDataWithBaseURL(null, WebViewUtils.fitImages(response.getDetail()), "text/html", "utf-8", null);
        }
    }
}
