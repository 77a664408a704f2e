/*
 * Handles the delete-repair response for RepairListFragment: on status SD0001 it removes the row
 * stored in deletingPosition, refreshes the adapter and shows a success toast, and a transport
 * failure shows an error toast.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ServiceGuideBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class RepairDeleteCallback extends
    ResponseCallback<ResponseBean<DetailResponse<ServiceGuideBean>>> {

  final RepairListFragment fragment;

  RepairDeleteCallback(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Request requestInfo, Exception e) {

    fragment.postToast("删除失败,请稍后再试");

  }

  @Override
  public void onSuccess(ResponseBean<DetailResponse<ServiceGuideBean>> response) {
    // Any other status or a null response leaves the list unchanged and shows no message.
    if (response != null && response.getStatus().equals("SD0001")) {
      //删除成功
      fragment.repairs.remove(fragment.deletingPosition);
      fragment.adapter.notifyDataSetChanged();
      fragment.postToast("删除成功");
    }
  }
}
