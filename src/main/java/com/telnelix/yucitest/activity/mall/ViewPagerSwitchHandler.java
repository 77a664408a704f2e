/*
 * Handler that moves the activity's view pager to currentBannerIndex on any message. The message
 * contents are ignored, so the sender must update that index before sending.
 */
package com.telnelix.yucitest.activity.mall;

import android.os.Handler;
import android.os.Message;

class ViewPagerSwitchHandler extends Handler {
    final CommunityMallActivity activity;

    ViewPagerSwitchHandler(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.viewPager.setCurrentItem(activity.currentBannerIndex);
    }
}
