/*
 * Passes a tap on an SKU row's add button to the adapter's listener with the SKU captured at bind
 * time; the listener is called directly, so it must already be set.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

import com.telnelix.yucitest.mode.ProductSkuBean;

class SkuAddClickListener implements View.OnClickListener {
	final ProductSkuAdapter adapter;
	final ProductSkuBean sku;
	SkuAddClickListener(ProductSkuAdapter _adapter,ProductSkuBean _sku){
		adapter = _adapter;
		sku = _sku;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onAdd(sku);
	}
}
