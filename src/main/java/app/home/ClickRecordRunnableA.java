/*
 * Records a click for the first product in ProductClickListenerA's list, through that listener's
 * fragment, once the tap has opened its URL.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;

class ClickRecordRunnableA implements Runnable
{
	final ProductClickListenerA f;

	ClickRecordRunnableA(ProductClickListenerA productClickListener)
	{
		f = productClickListener;
	}

	@Override
	public void run() {
		f.f.recordProductClick(((OutChainProduct) f.products.get(0)).getId());
	}
	
}
