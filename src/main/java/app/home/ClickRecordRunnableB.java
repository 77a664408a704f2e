/*
 * Records a click for the first product in ProductClickListenerB's list, through that listener's
 * fragment, after its URL opens.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;

class ClickRecordRunnableB implements Runnable
{
	final ProductClickListenerB f;

	ClickRecordRunnableB(ProductClickListenerB listener)
	{
		super();
		f = listener;
	}

	@Override
	public void run() {
		f.f.recordProductClick(((OutChainProduct) f.products.get(0)).getId());
	}
}
