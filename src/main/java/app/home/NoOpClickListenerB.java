/*
 * A click listener that does nothing, set on an empty center image to replace its earlier product
 * listener.
 */
package app.home;

import android.view.View;

class NoOpClickListenerB implements View.OnClickListener
{
	final ProductFragment f;

	NoOpClickListenerB(ProductFragment productFragment)
	{
		f = productFragment;
	}

	@Override
	public void onClick(View p1)
	{
	}

}
