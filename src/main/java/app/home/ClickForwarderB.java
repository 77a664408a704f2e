/*
 * Passes every click on its view unchanged to HomeFragmentWithViews.handleClick.
 */
package app.home;

import android.view.View;

class ClickForwarderB implements View.OnClickListener
{
	final HomeFragmentWithViews f;
	
	ClickForwarderB(HomeFragmentWithViews f2)
	{
		f = f2;
	}
	
	@Override
	public void onClick(View p1)
	{
		f.handleClick(p1);
	}
	
}
