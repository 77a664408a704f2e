/*
 * A click listener that does nothing, set on an empty center image to replace its earlier product
 * listener.
 */
package app.home;

import android.view.View;

class NoOpClickListenerC implements View.OnClickListener
{
	final ProductFragment f;

	NoOpClickListenerC(ProductFragment productFragment)
	{
		f = productFragment;
	}

	@Override
	public void onClick(View p1)
	{
	}

}
