/*
 * Handles the reply to the notice-tab menu request for NotiTabsFragActivity. A status of SD0001
 * with a non-empty detail list stores the list in activity.menuItems and calls initTabs. Every
 * other outcome shows noticeTabsEmptyLayout with a message and an image. The callback writes
 * straight into the activity's fields, so those views must exist before a reply arrives.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.PopMenuItemType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import java.util.List;

import com.squareup.okhttp.Request;

/**
 * Holds the activity whose empty layout and menuItems field each callback updates.
 */
class NotiTabsMenuCallback extends ResponseCallback<ResponseBean<List<PopMenuItemType>>>  { final NotiTabsFragActivity activity;

    NotiTabsMenuCallback(NotiTabsFragActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Request call, Exception e) {
        // A network failure leaves noticeTabsEmptyLayout clickable so a tap can retry.
        activity.noticeTabsEmptyLayout.setVisibility(View.VISIBLE);
        activity.noticeTabsEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
        activity.noticeTabsEmptyLayout.setErrorImage(R.drawable.ic_nonetwork);
        activity.noticeTabsEmptyLayout.setClickEnable(true);
    }

    @Override
    public void onSuccess(ResponseBean<List<PopMenuItemType>> entity) {
        // A null body is treated as having no notices, and tapping is disabled because no retry is
        // offered.
        if (entity == null) {
            activity.noticeTabsEmptyLayout.setVisibility(View.VISIBLE);
            activity.noticeTabsEmptyLayout.setErrorText("还没任何公告哦");
            activity.noticeTabsEmptyLayout.setErrorImage(R.drawable.ic_nonoticement);
            activity.noticeTabsEmptyLayout.setClickEnable(false);
        } else {
            // SD0001 is the only status taken as success. Any other status shows the empty-state
            // image with tapping enabled, unlike the null-body and empty-list cases.
            if (entity.getStatus().equals("SD0001")) {
                activity.menuItems = entity.getDetail();
                // A null or empty list falls back to the no-notices view instead of building zero
                // tabs.
                if (activity.menuItems != null && activity.menuItems.size() > 0) {
                    activity.initTabs();
                } else {
                    activity.noticeTabsEmptyLayout.setVisibility(View.VISIBLE);
                    activity.noticeTabsEmptyLayout.setErrorText("还没任何公告哦");
                    activity.noticeTabsEmptyLayout.setErrorImage(R.drawable.ic_nonoticement);
                    activity.noticeTabsEmptyLayout.setClickEnable(false);
                }
            } else {
                activity.noticeTabsEmptyLayout.setVisibility(View.VISIBLE);
                activity.noticeTabsEmptyLayout.setErrorText("还没任何公告哦");
                activity.noticeTabsEmptyLayout.setErrorImage(R.drawable.ic_emptystate);
                activity.noticeTabsEmptyLayout.setClickEnable(true);
            }
        }
    }
}
