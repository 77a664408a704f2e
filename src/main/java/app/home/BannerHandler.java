/*
 * Moves the banner ViewPager to ProductFragment.currentPage whenever any message reaches this
 * handler.
 */
package app.home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler
{
	final ProductFragment f;

	BannerHandler(ProductFragment f2)
	{
		f = f2;
	}
	@Override
	public void handleMessage(Message msg) {
		f.viewPager.setCurrentItem(f.currentPage);
	}

}
