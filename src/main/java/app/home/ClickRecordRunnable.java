/*
 * Posted after a product opens, it sends a click-count request for that product through
 * ProductFragment.recordProductClick.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;

class ClickRecordRunnable implements Runnable {
	final OutChainProduct item;
	final ProductFragment f;

	ClickRecordRunnable(ProductFragment f2, OutChainProduct item2) {
		f = f2;
		item = item2;
	}

	@Override
	public void run() {
		f.recordProductClick(item.getId());
	}

}
