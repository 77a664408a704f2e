/*
 * Merges one page of orders into MyStoreActivity's list and keeps the adapter, refresh view and
 * empty layout in step, leaving placeholder visibility to updateEmptyState. A null reply only
 * rechecks the empty state. Otherwise page 1 clears the list first. A success then appends the
 * orders, stores the total, scrolls to the new page and sets the empty-order image and text. An
 * error status refreshes the adapter and shows a toast. A request failure on page 1 empties the
 * list and shows the network-error placeholder.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;
import com.squareup.okhttp.Request;

class StoreOrderListCallback extends ResponseCallback<ResponseBean<List<ConfirmOrder>>> {
    final MyStoreActivity activity;

    StoreOrderListCallback(MyStoreActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<List<ConfirmOrder>> response) {
        if (response == null) {
            activity.updateEmptyState(activity.orderRefreshView, activity.orders);
        } else {
            if (activity.orderRefreshView.getPage() == 1) {
                // Cleared before the status check, so a page-1 error reply also drops old orders;
                // the error branch then notifies the adapter so the list shows that.
                activity.orders.clear();
            }
            if (response.getStatus().equals("SD0001")) {
                activity.orders.addAll(response.getDetail());
                activity.orderRefreshView.setTotalCount(response.getTotalRecordNum());
                activity.orderAdapter.notifyDataSetChanged();

                // Pages hold 10 rows here: after page 2 loads, the selection moves to row (2 - 1)
                // * 10 = 10.
                activity.orderListView.setSelection((activity.orderRefreshView.getPage() - 1) * 10);

                activity.updateEmptyState(activity.orderRefreshView, activity.orders);
                // Set after updateEmptyState, so the empty-order image and text are in place
                // whether or not the placeholder is visible.
                activity.emptyLayout.setErrorImage(R.drawable.ic_noorder);
                activity.emptyLayout.setErrorText("订单空空如也");
            } else {
                activity.orderAdapter.notifyDataSetChanged();
                activity.updateEmptyState(activity.orderRefreshView, activity.orders);
                activity.postToast(ErrorMessages.getMessage(response.getStatus()));
            }
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        // 判断是否是第一页，第一页如果没有请求到数据，列表需要清空
        if (activity.orderRefreshView.getPage() == 1) {
            activity.orders.clear();
            activity.orderAdapter.notifyDataSetChanged();
            activity.updateEmptyState(activity.orderRefreshView, activity.orders);
            // 网络问题
            activity.emptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
            activity.emptyLayout.setErrorImage(R.drawable.ic_nonetwork);
        }
    }
}
