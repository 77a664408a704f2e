package app.home;

import android.view.View;

class ClickForwarderA implements View.OnClickListener
{
	final HomeFragment2 f;
	
	ClickForwarderA(HomeFragment2 f2)
	{
		f = f2;
	}
	
	@Override
	public void onClick(View p1)
	{
		f.handleClick(p1);
	}
	
}
