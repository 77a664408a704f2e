/*
 * Rebuilds the activity's category list from a goods-type response. On status SD0001 it clears
 * activity.goodsTypes, puts a local "推荐" entry with id "-1" first, appends any returned types,
 * then empties typeGroup and calls addTypeButtons to redraw the buttons. Other statuses are shown
 * as a toast through ErrorMessages, and network failures are only logged.
 */
package com.telnelix.yucitest.activity.mall;

import android.util.Log;

import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

import java.util.List;

class GoodsTypeCallback extends ResponseCallback<ResponseBean<List<GoodsType>>> {
    final CommunityMallActivity activity;

    GoodsTypeCallback(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<List<GoodsType>> responseBean) {
        if (responseBean.getStatus().equals("SD0001")) {
            GoodsType homeType = new GoodsType();
            activity.goodsTypes.clear();
            homeType.setId("-1");
            homeType.setName("推荐");

            List<GoodsType> data = responseBean.getDetail();
            // This entry is added before the server data, so it is always at index 0, even when
            // the response has no types.
            activity.goodsTypes.add(homeType);
            if (data != null && data.size() > 0) {
                activity.goodsTypes.addAll(data);
            }
            activity.typeGroup.removeAllViews();
            activity.addTypeButtons();
        } else {
            activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
        }
    }

    @Override
    public void onFailure(Request netRequest, Exception exception) {
        Log.d("Tag", exception.toString());
    }
}
