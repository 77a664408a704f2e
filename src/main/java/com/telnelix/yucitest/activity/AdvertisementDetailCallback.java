/*
 * Fills the advertisement detail screen from a network response. On a successful status it sets
 * the title and loads the HTML content into the web view; otherwise it shows a toast.
 */
package com.telnelix.yucitest.activity;

import com.telnelix.yucitest.mode.AdvertisementDetail;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;

import com.squareup.okhttp.Request;

/**
 * 广告详情回调
 */

class AdvertisementDetailCallback extends ResponseCallback<ResponseBean<AdvertisementDetail>>
{

    final AcAdvertismentDetail detailActivity;

    AdvertisementDetailCallback(AcAdvertismentDetail detailActivity) {
        this.detailActivity=detailActivity;
    }

    @Override
    public void onFailure (Request request, Exception e) {
        detailActivity.postToast("公告详情获取失败，请稍后再试");
    }

    @Override
    public void onSuccess (ResponseBean<AdvertisementDetail> response) {
        // A null response, or a successful status with a null detail, leaves the screen unchanged
        // and shows no toast.
        if (response!=null) {
            // 返回码为成功
            if (response.getStatus().equals("SD0001")) {
                AdvertisementDetail adDetail = response.getDetail();
                if (adDetail!=null) {
                    detailActivity.titleView.setText(StringUtils.orEmpty(adDetail.getTitle()));
                    // Empty content skips the web view load, so only the title is shown.
                    if (!StringUtils.isEmpty(adDetail.getContent())) {
                        
                        // The content passes through WebViewUtils.fitImages first and is loaded as
                        // UTF-8 HTML with no base or history URL.
                        detailActivity.webView.loadDataWithBaseURL(null,
                                WebViewUtils.fitImages(adDetail.getContent()), "text/html", "UTF-8", null);
                    }
                }
            } else {
                // Any other status is shown as the text ErrorMessages returns for it.
                detailActivity.postToast(ErrorMessages.getMessage(response.getStatus()));
            }
        }
    }

}
