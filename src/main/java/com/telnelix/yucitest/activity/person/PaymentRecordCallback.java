/*
 * Applies the payment record list response to PaymentRecordListFragment by writing directly into
 * its payRecords list, adapter, refresh view and empty layout. The refresh view's current page
 * decides the mode: page 1 replaces the list and later pages append to it. The adapter is notified
 * before updateEmptyState runs, so the empty layout is judged against the list's new size.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.UserPay;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

//PaymentRecordCallback.java（缴费记录回调）
//负责处理缴费记录数据加载完成后的回调

class PaymentRecordCallback extends
    ResponseCallback<ResponseBean<DetailResponse<UserPay>>> {

  final PaymentRecordListFragment fragment;

  PaymentRecordCallback(PaymentRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Request requestInfo, Exception e) {
    // A failure on a later page leaves the rows already shown and the empty layout as they are.
    if (fragment.refreshView.getPage() == 1) {
      fragment.payRecords.clear();
      fragment.adapter.notifyDataSetChanged();
      fragment.updateEmptyState(fragment.refreshView, fragment.payRecords);
      // These settings come after updateEmptyState because that call sets the no-records image and
      // disables clicks; replacing them here lets a tap on the layout retry the load.
      fragment.paymentEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
      fragment.paymentEmptyLayout.setErrorImage(R.drawable.ic_nonetwork);
      fragment.paymentEmptyLayout.setClickEnable(true);
    }

  }

  @Override
  public void onSuccess(ResponseBean<DetailResponse<UserPay>> response) {
    if (response == null) {
      fragment.updateEmptyState(fragment.refreshView, fragment.payRecords);
    } else {
      if (fragment.refreshView.getPage() == 1) {
        // The list is cleared before the status check, so an error status on page 1 also leaves
        // the list empty.
        fragment.payRecords.clear();
      }

      if (response.getStatus().equals("SD0001")) {
        fragment.payRecords.addAll(response.getDetail().getRecords());

        fragment.refreshView.setTotalCount(response.getDetail().getTotal());
        // Scrolls to the first row of the page just loaded; for example, page 3 gives (3 - 1) * 10
        // = row 20.
        fragment.listView.setSelection((fragment.refreshView.getPage() - 1) * 10);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.refreshView, fragment.payRecords);


      } else {

        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.refreshView, fragment.payRecords);
        fragment.postToast(ErrorMessages.getMessage(response.getStatus()));
      }

    }
  }

}
