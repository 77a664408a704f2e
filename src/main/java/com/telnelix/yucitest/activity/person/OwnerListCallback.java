/*
 * Handles one page of the owner list reply for OwnerApproveActivity, keeping its owners list,
 * adapter, pull-to-refresh view and empty layout in step. A null reply only decides whether to
 * show the empty placeholder. Otherwise page 1 clears the list first. A success then appends the
 * records, saves the default house, stores the total count and scrolls to the new page. An error
 * status shows the placeholder if the list is still empty, plus a toast. A request failure on page
 * 1 empties the list and turns the empty layout into a clickable network-error view.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.OwnerListBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.squareup.okhttp.Request;

class OwnerListCallback extends ResponseCallback<ResponseBean<DetailResponse<OwnerListBean>>> {
    final OwnerApproveActivity activity;
    /**
     * Passed on to saveDefaultHouse together with the merged owners list.
     */
    final boolean refresh;

    OwnerListCallback(OwnerApproveActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseBean<DetailResponse<OwnerListBean>> response) {
        if (response == null) {
            // A null reply leaves owners unchanged; the placeholder appears only on page 1 with an
            // empty list, with blank text and the no-notice image.
            if ((activity.ownerRefreshView.getPage() == 1)
                    && (activity.owners != null) && (activity.owners.size() == 0)) {
                //展示内容为空的提示图片
                activity.ownerEmptyLayout.setVisibility(View.VISIBLE);
                activity.ownerEmptyLayout.setErrorText("");
                activity.ownerEmptyLayout
                        .setErrorImage(R.drawable.ic_nonoticement);
                activity.ownerEmptyLayout.setClickEnable(false);
            } else {
                activity.ownerEmptyLayout.setVisibility(View.GONE);
            }

        } else {
            if (activity.ownerRefreshView.getPage() == 1) {
                // Clearing happens before the status check, so a page-1 error reply also drops the
                // previous entries.
                activity.owners.clear();
            }
            if (response.getStatus().equals("SD0001")) {
                activity.owners.addAll(response.getDetail().getRecords());
                //保存默认业主房信息
                activity.saveDefaultHouse(activity.owners, refresh);
                activity.ownerRefreshView.setTotalCount(response.getTotalRecordNum());
                int position = activity.ownerRefreshView.getPage();
                activity.ownerAdapter.notifyDataSetChanged();

                //根据业主是否为空
                if ((activity.owners != null) && (activity.owners.size() == 0)) {
                    activity.ownerEmptyLayout.setVisibility(View.VISIBLE);
                    activity.ownerEmptyLayout.setErrorText("快去添加小区信息进行认证吧");
                    activity.ownerEmptyLayout
                            .setErrorImage(R.drawable.ic_districtempty);
                    activity.ownerEmptyLayout.setClickEnable(false);
                } else {
                    activity.ownerEmptyLayout.setVisibility(View.GONE);
                }

                // Pages hold 10 rows here: once page 3 has loaded, the selection moves to row (3 -
                // 1) * 10 = 20, the first row of that page.
                activity.ownerListView
                        .setSelection((position - 1) * 10);
            } else {
                if ((activity.ownerRefreshView.getPage() == 1)
                        && (activity.owners != null)
                        && (activity.owners.size() == 0)) {
                    activity.ownerEmptyLayout.setVisibility(View.VISIBLE);
                    activity.ownerEmptyLayout
                            .setErrorText("快去添加小区信息进行认证吧");
                    activity.ownerEmptyLayout
                            .setErrorImage(R.drawable.ic_districtempty);
                    activity.ownerEmptyLayout.setClickEnable(false);
                } else {
                    activity.ownerEmptyLayout.setVisibility(View.GONE);
                }
                // The toast text comes from ErrorMessages for the returned status code.
                activity.postToast(ErrorMessages.getMessage(response.getStatus()));
            }
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        // 判断是否是第一页，第一页如果没有请求到数据，列表需要清空
        if (activity.ownerRefreshView.getPage() == 1) {
            activity.owners.clear();
            activity.ownerAdapter.notifyDataSetChanged();
            if (activity.ownerRefreshView.getPage() == 1
                    && (activity.owners != null)
                    && (activity.owners.size() == 0)) {
                // Unlike the empty-list cases, this placeholder gets error type 101, the
                // network-error string and image, and is made clickable.
                activity.ownerEmptyLayout
                        .setErrortype(101);
                activity.ownerEmptyLayout
                        .setErrorText(activity.getString(R.string.error_view_net));
                activity.ownerEmptyLayout
                        .setErrorImage(R.drawable.ic_nonetwork);
                activity.ownerEmptyLayout.setClickEnable(true);
            } else {
                activity.ownerEmptyLayout
                        .setErrortype(103);
            }
        }
    }
}
