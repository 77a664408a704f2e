/*
 * Records a click for the banner product handed over by ProductItemClickListener, using that
 * listener's fragment, once posted to the main looper.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;

class ClickRecordRunnableD implements Runnable {
	final OutChainProduct product;
	final ProductItemClickListener owner;

	ClickRecordRunnableD(ProductItemClickListener listener, OutChainProduct p2) {
		product = p2;
		owner = listener;
	}

	@Override
	public void run() {
		owner.f.recordProductClick(product.getId());
	}
}
