/*
 * Fills the activity's business_list with goods types from the server. Status SD0001 stores the
 * list on the activity and binds a new GoodsTypeAdapter to it. Any other status shows the server's
 * message in a toast, and a network failure is only logged.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.adapter.GoodsTypeAdapter;
import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import java.util.List;

import com.squareup.okhttp.Request;

class ShopNameGoodsTypeCallback extends ResponseCallback<ResponseBean<List<GoodsType>>> {
    
    final ShopNameActivity activity;

    ShopNameGoodsTypeCallback(ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        
    }

    @Override
    public void onSuccess(ResponseBean<List<GoodsType>> response) {
        if (response.getStatus().equals("SD0001")) {
            this.activity.goodsTypes = response.getDetail();
            // The adapter gets the same list reference that is stored on the activity, so both see
            // one list.
            this.activity.categoryAdapter = new GoodsTypeAdapter(this.activity, this.activity.goodsTypes, "1");
            this.activity.business_list.setAdapter(this.activity.categoryAdapter);
        } else {
            this.activity.postToast(response.getMsg());
        }
        
    }
}
