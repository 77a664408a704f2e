/*
 * On any message, moves the home fragment's banner pager to the page index held in bannerIndex.
 */
package app.home;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler extends Handler {
    final HomeFragment outer;

    TabSwitchHandler(HomeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        outer.bannerPager.setCurrentItem(outer.bannerIndex);
    }
}
