/*
 * Runnable posted to the main looper by OutChainListClickListenerTwo after the view intent starts.
 * It reads the activity and the list from that listener when it runs.
 */
package com.telnelix.yucitest.activity.mall;

import com.telnelix.yucitest.mode.OutChainProduct;

/**
 * Reports the id of products.get(0), the item OutChainListClickListenerTwo opened.
 */
class OutChainListDelayedRunnableTwo implements Runnable {
    final OutChainListClickListenerTwo listener;

    OutChainListDelayedRunnableTwo(OutChainListClickListenerTwo listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.reportProductClick(((OutChainProduct) listener.products.get(0)).getId());
    }
}
