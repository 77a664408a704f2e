/*
 * Handles the network result for one page of the information list by updating the fragment's
 * shared items list, adapter, refresh view and empty layout. Page 1 replaces the list and later
 * pages append to it. Failures and non-success statuses decide whether the empty layout is shown,
 * based on the current page and whether the list is empty. The fragment's fields must already be
 * bound before a response arrives, because each branch dereferences them directly.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.DetailResponse;
import com.telnelix.yucitest.mode.InformationPageItem;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class InformationListCallback extends ResponseCallback<ResponseBean<DetailResponse<InformationPageItem>>> {

    final InformationListFragment fragment;

    InformationListCallback(InformationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception exception) {

        // Only a failed first-page load touches the UI. A failure while paging keeps the rows
        // already loaded.
        if (fragment.refreshView.getPage() == 1) {
            fragment.items.clear();
            fragment.adapter.notifyDataSetChanged();
            // Right after the clear the list is empty on page 1, so this branch shows the
            // no-network state. It enables clicks so EmptyClickListener can start a retry.
            if (fragment.refreshView.getPage() == 1 && fragment.items != null && fragment.items.size() == 0) {
                fragment.informationEmptyLayout.setErrortype(101);
                fragment.informationEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
                fragment.informationEmptyLayout.setErrorImage(R.drawable.ic_nonetwork);
                fragment.informationEmptyLayout.setClickEnable(true);
            } else {
                fragment.informationEmptyLayout
                        .setErrortype(103);
            }
        }

    }

    @Override
    public void onSuccess(ResponseBean<DetailResponse<InformationPageItem>> response) {

        if (response==null) {
            // A null response has no records. The empty state is shown only when nothing at all
            // has been loaded on the first page; otherwise the layout is hidden.
            if (fragment.refreshView.getPage() == 1 && fragment.items != null && fragment.items.size() == 0) {
                fragment.informationEmptyLayout.setVisibility(View.VISIBLE);
                fragment.informationEmptyLayout.setErrorText(fragment.getString(R.string.error_view_empty));
                fragment.informationEmptyLayout.setErrorImage(R.drawable.ic_emptystate);
                fragment.informationEmptyLayout.setClickEnable(false);
            } else {
                fragment.informationEmptyLayout.setVisibility(View.GONE);
            }

        }else{

            // On page 1 a successful response clears the old rows first, so a header refresh
            // replaces the list instead of appending to it.
            if (fragment.refreshView.getPage() == 1 && "SD0001".equals(response.getStatus())) {
                fragment.items.clear();
            }
            if (response.getStatus().equals("SD0001")) {
                int i = 0;
                // New records are appended to the same list the adapter holds. The total is passed
                // to refreshView, which owns the paging state.
                fragment.items.addAll(response.getDetail().getRecords());
                fragment.refreshView.setTotalCount(response.getDetail().getTotal());
                // i keeps the current page for the scroll below. For example, page 3 gives
                // setSelection((3 - 1) * 10) = position 20, using a fixed stride of ten rows per
                // page.
                i = fragment.refreshView.getPage();

                fragment.adapter.notifyDataSetChanged();

                if (fragment.items != null && fragment.items.size() == 0) {
                    fragment.informationEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.informationEmptyLayout.setErrorText(fragment.getString(R.string.error_view_empty));
                    fragment.informationEmptyLayout.setErrorImage(R.drawable.ic_emptystate);
                    fragment.informationEmptyLayout.setClickEnable(false);
                } else {
                    fragment.informationEmptyLayout.setVisibility(View.GONE);
                }
                //定位到当前页的第一条
                fragment.listView.setSelection((i - 1) * 10);

            } else {

                // A non-success status keeps the existing rows and applies the same
                // empty-or-hidden rule as above. It then toasts the message that ErrorMessages
                // maps to the status code.
                if (fragment.refreshView.getPage() == 1 && fragment.items != null && fragment.items.size() == 0) {
                    fragment.informationEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.informationEmptyLayout.setErrorText(fragment.getString(R.string.error_view_empty));
                    fragment.informationEmptyLayout.setErrorImage(R.drawable.ic_emptystate);
                    fragment.informationEmptyLayout.setClickEnable(false);
                } else {
                    fragment.informationEmptyLayout.setVisibility(View.GONE);
                }

                fragment.postToast(ErrorMessages.getMessage(response.getStatus()));
            }
        }

    }
}
