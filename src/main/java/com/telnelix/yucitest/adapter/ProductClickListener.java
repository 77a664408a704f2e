/*
 * Passes a click on a pager image to the adapter's selection listener, along with the product that
 * page shows.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

import com.telnelix.yucitest.mode.OutChainProduct;

class ProductClickListener implements View.OnClickListener {
    final ProductImagePagerAdapter adapter;
    final OutChainProduct product;

    ProductClickListener(final ProductImagePagerAdapter adapter, final OutChainProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener when the click happens; it must be set by then, or the call throws
        // NullPointerException.
        adapter.listener.onProductSelected(product);
    }
}
