/*
 * Fills the order activity's paged list: page 1 replaces the list, while later pages append to it.
 * After each reply the adapter is notified, the empty state is updated, and the empty layout gets
 * an image and a text. A failure on page 1 clears the list and shows the no-network state, while a
 * failure on a later page leaves the list untouched.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

class OrderListCallback extends ResponseCallback<ResponseBean<List<ConfirmOrder>>> {

    final MyOrderActivity activity;

    OrderListCallback(MyOrderActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception exception) {

        if (activity.refreshView.getPage() == 1) {
            activity.orders.clear();
            activity.orderAdapter.notifyDataSetChanged();
            activity.updateEmptyState(activity.refreshView, activity.orders);
            activity.emptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
            activity.emptyLayout.setErrorImage(R.drawable.ic_nonetwork);
        }

    }

    @Override
    public void onSuccess(ResponseBean<List<ConfirmOrder>> out) {

        // A null reply only refreshes the empty state and leaves the list and adapter as they are.
        if (out == null) {
            activity.updateEmptyState(activity.refreshView, activity.orders);
            return;
        }

        // The list is cleared before the status check, so an error status on page 1 also empties
        // it.
        if (activity.refreshView.getPage() == 1) {
            activity.orders.clear();
        }

        if (out.getStatus().equals("SD0001")) {
            activity.orders.addAll(out.getDetail());
            activity.refreshView.setTotalCount(out.getTotalRecordNum());
            // With 10 rows per page, page 3 selects row (3 - 1) * 10 = 20, the first row of the
            // newly appended page.
            activity.orderList.setSelection((activity.refreshView.getPage() - 1) * 10);
            activity.orderAdapter.notifyDataSetChanged();
            activity.updateEmptyState(activity.refreshView, activity.orders);
            activity.emptyLayout.setErrorImage(R.drawable.ic_noorder);
            activity.emptyLayout.setErrorText("订单空空如也");
        } else {
            activity.postToast(ErrorMessages.getMessage(out.getStatus()));
            activity.orderAdapter.notifyDataSetChanged();
            activity.updateEmptyState(activity.refreshView, activity.orders);
            activity.emptyLayout.setErrorImage(R.drawable.ic_noorder);
            activity.emptyLayout.setErrorText("订单空空如也");
        }

    }
}
