/*
 * Applies the paged repair list response to RepairListFragment's repairs, adapter, refresh view
 * and empty layout. The refresh view's current page, read when the response arrives, decides
 * whether page 1 replaces the list or a later page appends to it.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ServiceGuideBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class RepairListCallback extends
    ResponseCallback<ResponseBean<DetailResponse<ServiceGuideBean>>> {

  final RepairListFragment fragment;

  RepairListCallback(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Request requestInfo, Exception e) {
    // A failed later page keeps the rows already shown.
    if (fragment.refreshView.getPage() == 1) {
      fragment.repairs.clear();
      fragment.adapter.notifyDataSetChanged();
      fragment.updateEmptyState(fragment.refreshView, fragment.repairs);
      // These are set after updateEmptyState so they replace its no-records image and disabled
      // clicks; a tap on the layout then restarts the refresh.
      fragment.repairEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
      fragment.repairEmptyLayout.setErrorImage(R.drawable.ic_nonetwork);
      fragment.repairEmptyLayout.setClickEnable(true);
    }

  }

  @Override
  public void onSuccess(ResponseBean<DetailResponse<ServiceGuideBean>> response) {
    if (response == null) {
      fragment.updateEmptyState(fragment.refreshView, fragment.repairs);
    } else {
      if (fragment.refreshView.getPage() == 1) {
        // The list is cleared before the status check, so an error status on page 1 also empties
        // the list.
        fragment.repairs.clear();
      }

      if (response.getStatus().equals("SD0001")) {
        fragment.repairs.addAll(response.getDetail().getRecords());

        fragment.refreshView.setTotalCount(response.getDetail().getTotal());
        // Scrolls to the first row of the page just loaded; for example, page 2 gives row 10.
        fragment.listView.setSelection((fragment.refreshView.getPage() - 1) * 10);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.refreshView, fragment.repairs);


      } else {

        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.refreshView, fragment.repairs);
        fragment.postToast(ErrorMessages.getMessage(response.getStatus()));
      }

    }
  }

}
