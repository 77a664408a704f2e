/*
 * Forwards list item clicks to CommunityMallActivity_.onProductClick. It takes the item at the
 * clicked position from the adapter and casts it to OutChainProduct, so the adapter must hold only
 * that type.
 */
package com.telnelix.yucitest.activity.mall;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.OutChainProduct;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityMallActivity_ activity;

    ProductItemClickListener(CommunityMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        OutChainProduct product = (OutChainProduct) parent.getAdapter().getItem(position);
        activity.onProductClick(product);
    }
}
