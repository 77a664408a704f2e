/*
 * Records a click for the second product (index 1) in ProductClickListenerC's list, through that
 * listener's fragment, after its URL opens.
 */
package app.home;

import com.telnelix.yucitest.mode.OutChainProduct;

class ClickRecordRunnableC implements Runnable
{
	final ProductClickListenerC f;
	
	ClickRecordRunnableC(ProductClickListenerC productClickListener)
	{
		super();
		f = productClickListener;
	}
	
	@Override
	public void run() {
		f.f.recordProductClick(((OutChainProduct) f.products.get(1)).getId());
	}
	
}
