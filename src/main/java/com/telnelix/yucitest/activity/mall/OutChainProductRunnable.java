/*
 * Runnable posted by OutChainProductItemClickListener. It reports the selected product's id
 * through that listener's activity. The product is captured at construction, so later selections
 * do not change which id it reports.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;

class OutChainProductRunnable implements Runnable {
    final OutChainProductItemClickListener listener;
    final OutChainProduct product;

    OutChainProductRunnable(OutChainProductItemClickListener listener, OutChainProduct product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void run() {
        listener.activity.reportProductClick(this.product.getId());
    }
}
