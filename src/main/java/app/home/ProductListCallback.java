/*
 * Handles a product-list reply for a ProductFragment and routes the products by the category given
 * when the callback was made; a failed request only prints its stack trace.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

import com.squareup.okhttp.Request;

class ProductListCallback extends ResponseCallback<ResponseBean<List<OutChainProduct>>> {
    final ProductFragment owner;
    final String category;

    ProductListCallback(ProductFragment owner, String category) {
        this.owner = owner;
        this.category = category;
    }


    @Override
    public void onFailure(Request netRequest, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseBean<List<OutChainProduct>> data) {
        // Only status "SD0001" with a non-null detail is used. category must be non-null: "BANNER"
        // sets up the banner if any product came back, "BOTTOM" sets the refresh view's total and
        // appends the products, and any other value updates the banner.
        if (data != null && !StringUtils.isEmpty(data.getStatus())
                && data.getStatus().equals("SD0001")
                && data.getDetail() != null) {
            List<OutChainProduct> products = data.getDetail();
            if (products != null) {
                if (category.equals("BANNER")) {
                    if (products.size() > 0) {
                        owner.setupBanner(products);
                    }
                } else if (category.equals("BOTTOM")) {
                    owner.refreshView.setTotalCount(data.getTotalRecordNum());
                    owner.appendProducts(products);
                } else {
                    owner.updateBanner(products);
                }
            }
        }
    }
}
