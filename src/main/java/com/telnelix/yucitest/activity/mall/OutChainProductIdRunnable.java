/*
 * Runnable that reports one fixed product's id through the activity's reportProductClick. It holds
 * the activity and the product directly rather than reaching them through a listener.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;

class OutChainProductIdRunnable implements Runnable {
    final CommunityMallActivity activity;
    final OutChainProduct product;

    OutChainProductIdRunnable(CommunityMallActivity activity, OutChainProduct product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void run() {
        activity.reportProductClick(product.getId());
    }
}
