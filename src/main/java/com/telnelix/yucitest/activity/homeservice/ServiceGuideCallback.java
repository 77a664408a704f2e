/*
 * Fills ServiceGuideActivity's guide list from each page of the service-guide response. Replies
 * for page 1 clear guides before the status check, and later pages append. updateEmptyState then
 * sets the empty layout from the refresh view and the list. A network failure only has an effect
 * on page 1, where the list is emptied and a tap-to-retry no-network view is set.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ServiceGuideBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class ServiceGuideCallback extends ResponseCallback<ResponseBean<ServiceGuideBean>>  { final ServiceGuideActivity activity;

    ServiceGuideCallback(ServiceGuideActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Request call, Exception e) {
        if (activity.refreshView.getPage() == 1) {
            activity.guides.clear();
            activity.adapter.notifyDataSetChanged();
            // updateEmptyState runs first, and its text, image and click state are then overridden
            // with the no-network version.
            activity.updateEmptyState(activity.refreshView, activity.guides);
            activity.emptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
            activity.emptyLayout.setErrorImage(R.drawable.ic_nonetwork);
            activity.emptyLayout.setClickEnable(true);
        }
    }

    @Override
    public void onSuccess(ResponseBean<ServiceGuideBean> entity) {
        if (entity == null) {
            activity.updateEmptyState(activity.refreshView, activity.guides);
        } else {
            if (activity.refreshView.getPage() == 1) {
                activity.guides.clear();
            }
            if (entity.getStatus().equals("SD0001")) {
                // For example, page 2 scrolls to row (2 - 1) * 10 = 10, the first row of that
                // page.
                int youAreInPage = activity.refreshView.getPage();
                activity.guides.addAll(entity.getDetail().getRecords());
                // The total arrives as a string and is parsed here, so a non-numeric total throws
                // NumberFormatException.
                activity.refreshView.setTotalCount(Integer.parseInt(entity.getDetail().getTotal()));
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState(activity.refreshView, activity.guides);
                // scroll to the first item of the page just loaded (10 items per page)
                activity.listView.setSelection((youAreInPage - 1) * 10);
            } else {
                // The adapter is notified even when the status is an error, because a page-1 reply
                // has already cleared guides.
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState(activity.refreshView, activity.guides);
                activity.postToast(ErrorMessages.getMessage(entity.getStatus()));
            }
        }
    }
}
