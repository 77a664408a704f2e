/*
 * Renders a notice's detail in NoticeDetailsActivity's web view once the detail request returns
 * SD0001. A failure only prints the stack trace, and an empty or other status leaves the view
 * unchanged.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.Notice;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;

import com.squareup.okhttp.Request;

class NoticeDetailCallback extends ResponseCallback<ResponseBean<Notice>>  { final NoticeDetailsActivity activity;

    NoticeDetailCallback(NoticeDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Request call, Exception e) { e.printStackTrace(); }

    @Override
    public void onSuccess(ResponseBean<Notice> entity) {
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getStatus())) {
                if (entity.getStatus().equals("SD0001")) {
                    Notice notice = entity.getDetail();
                    // activity.buildContent turns the notice into HTML and WebViewUtils.fitImages
                    // adjusts its images. The result loads as UTF-8 text/html with no base URL.
                    activity.webView.loadDataWithBaseURL(null, WebViewUtils.fitImages(activity.buildContent(notice)), "text/html", "utf-8", null);
                }
            }
        }
    }
}
