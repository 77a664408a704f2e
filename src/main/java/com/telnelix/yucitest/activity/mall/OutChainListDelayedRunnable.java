/*
 * Runnable posted by OutChainListClickListener. It reports the id of products.get(0) through the
 * activity's reportProductClick, reading both from the listener.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;

class OutChainListDelayedRunnable implements Runnable {
    final OutChainListClickListener listener;

    OutChainListDelayedRunnable(OutChainListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.reportProductClick(((OutChainProduct) listener.products.get(0)).getId());
    }
}
