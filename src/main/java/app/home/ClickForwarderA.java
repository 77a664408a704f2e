/*
 * Passes every click on its view unchanged to HomeFragmentWithViews.handleClick.
 */
package app.home;

import android.view.View;

class ClickForwarderA implements View.OnClickListener
{
	final HomeFragmentWithViews f;
	
	ClickForwarderA(HomeFragmentWithViews f2)
	{
		f = f2;
	}
	
	@Override
	public void onClick(View p1)
	{
		f.handleClick(p1);
	}
	
}
