/*
 * Forwards a tap on a product row's plus button to the adapter's AddListener with the product
 * captured at bind time; it does nothing while no listener is set, and the listener is read at
 * click time.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

import com.telnelix.yucitest.mode.ProductBean;

class ProductAddClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	final ProductBean product;
	ProductAddClickListener(ProductAdapter _adapter,ProductBean _product){
		adapter = _adapter;
		product = _product;
	}
	@Override
	public void onClick(View v) {
        if (adapter.addListener != null)
            adapter.addListener.onAdd(product);
	}
}
