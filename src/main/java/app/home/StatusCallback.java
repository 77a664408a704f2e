/*
 * Callback holding a ProductFragment for a reply whose detail is a String. A failed request only
 * prints its stack trace.
 */
package app.home;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class StatusCallback extends ResponseCallback<ResponseBean<String>> {
    final ProductFragment owner;

    StatusCallback(ProductFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onFailure(Request netRequest, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseBean<String> data) {
        if (data != null && !StringUtils.isEmpty(data.getStatus())
                && data.getStatus().equals("SD0001")
                && data.getDetail() != null) {
        }
    }
}
