/*
 * Runnable posted by OutChainListClickListenerThree. It reports the id of products.get(1), the
 * item that listener opened, through the activity's reportProductClick.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;

class OutChainListDelayedRunnableThree implements Runnable {
    final OutChainListClickListenerThree listener;

    OutChainListDelayedRunnableThree(OutChainListClickListenerThree listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.reportProductClick(((OutChainProduct) listener.products.get(1)).getId());
    }
}
