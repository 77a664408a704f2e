/*
 * Routes a product-list response by the tab type given at construction. A null response, an empty
 * or non-SD0001 status, or a null detail is ignored. "BANNER" sets up the banner only for a
 * non-empty list. "BOTTOM" sets the refresh view's total count and appends the products. Any other
 * type, such as "CENTER", passes the products to updateBannerImages. Failures only print the stack
 * trace.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

import java.util.List;

class ProductListCallback extends ResponseCallback<ResponseBean<List<OutChainProduct>>> {
    final CommunityMallActivity activity;
    final String tabType;

    ProductListCallback(CommunityMallActivity activity, String s) {
        this.activity = activity;
        tabType = s;
    }

    @Override
    public void onSuccess(ResponseBean<List<OutChainProduct>> responseBean) {
        if (responseBean == null) {
            return;
        }
        // isEmpty is checked first, so a null status never reaches equals.
        if (StringUtils.isEmpty(responseBean.getStatus()) || !responseBean.getStatus().equals("SD0001")) {
            return;
        }
        List<OutChainProduct> products = responseBean.getDetail();
        if (products == null) {
            return;
        }

        if (tabType.equals("BANNER")) {
            if (products.size() > 0) {
                activity.setupBanner(products);
            }
        } else if (tabType.equals("BOTTOM")) {
            activity.refreshView.setTotalCount(responseBean.getTotalRecordNum());
            activity.appendProducts(products);
        } else {
            activity.updateBannerImages(products);
        }
    }

    @Override
    public void onFailure(Request netRequest, Exception exception) {
        exception.printStackTrace();
    }
}
