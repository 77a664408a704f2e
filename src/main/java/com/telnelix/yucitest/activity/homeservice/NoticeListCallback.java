/*
 * Applies one page of the notice-list response to NoticeListFragment. Replies for page 1 replace
 * fragment.notices and later pages append to it, with refreshView's page number deciding both this
 * and the scroll target. After each reply, the size of the list decides whether the empty layout
 * is shown or hidden. Its image and text distinguish no network, no notices and a server error.
 * Statuses other than SD0001 also toast the message from ErrorMessages.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.TotalNotice;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

class NoticeListCallback extends ResponseCallback<ResponseBean<TotalNotice>>  { final NoticeListFragment fragment;

    NoticeListCallback(NoticeListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onFailure(Request call, Exception e) {
        // A failure on a later page changes nothing, so the items already loaded stay visible.
        if (fragment.refreshView.getPage() == 1) {
            fragment.notices.clear();
            fragment.adapter.notifyDataSetChanged();
            // The list was just cleared, so on this path the no-network branch is taken and
            // tap-to-retry is enabled.
            if (fragment.refreshView.getPage() == 1 && fragment.notices != null && fragment.notices.size() == 0) {
                fragment.noticeEmptyLayout.setErrortype(101);
                fragment.noticeEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
                fragment.noticeEmptyLayout.setErrorImage(R.drawable.ic_nonetwork);
                fragment.noticeEmptyLayout.setClickEnable(true);
            } else {
                fragment.noticeEmptyLayout.setErrortype(103);
            }
        }
    }

    @Override
    public void onSuccess(ResponseBean<TotalNotice> entity) {
        if (entity == null) {
            // A null body on a later page keeps the existing items and hides the empty layout.
            if (fragment.refreshView.getPage() == 1 && fragment.notices != null && fragment.notices.size() == 0) {
                fragment.noticeEmptyLayout.setVisibility(View.VISIBLE);
                fragment.noticeEmptyLayout.setErrorText("还没任何公告哦");
                fragment.noticeEmptyLayout.setErrorImage(R.drawable.ic_nonoticement);
                fragment.noticeEmptyLayout.setClickEnable(false);
            } else {
                fragment.noticeEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            // Clearing happens before the status check, so a failed page-1 reply also leaves the
            // list empty.
            if (fragment.refreshView.getPage() == 1) {
                fragment.notices.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            if (entity.getStatus().equals("SD0001")) {
                TotalNotice totalNotice = entity.getDetail();
                fragment.notices.addAll(totalNotice.getRecords());
                fragment.refreshView.setTotalCount(totalNotice.getTotal());
                // For example, page 3 gives setSelection((3 - 1) * 10) = 20, the first row of that
                // page.
                int youAreInPage = fragment.refreshView.getPage();
                fragment.adapter.notifyDataSetChanged();
                if (fragment.notices != null && fragment.notices.size() == 0) {
                    fragment.noticeEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.noticeEmptyLayout.setErrorText("还没任何公告哦");
                    fragment.noticeEmptyLayout.setErrorImage(R.drawable.ic_nonoticement);
                    fragment.noticeEmptyLayout.setClickEnable(false);
                } else {
                    fragment.noticeEmptyLayout.setVisibility(View.GONE);
                }
                // scroll to the first item of the page just loaded (10 items per page)
                fragment.listView.setSelection((youAreInPage - 1) * 10);
            } else {
                // The system-error view appears only when page 1 left nothing in the list, and
                // tapping stays disabled.
                if (fragment.refreshView.getPage() == 1 && fragment.notices != null && fragment.notices.size() == 0) {
                    fragment.noticeEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.noticeEmptyLayout.setErrorImage(R.drawable.ic_emptystate);
                    fragment.noticeEmptyLayout.setErrorText(fragment.getString(R.string.error_view_sys));
                    fragment.noticeEmptyLayout.setClickEnable(false);
                } else {
                    fragment.noticeEmptyLayout.setVisibility(View.GONE);
                }
                // The toast shows for every status other than SD0001, whether or not the empty
                // view appears.
                fragment.postToast(ErrorMessages.getMessage(entity.getStatus()));
            }
        }
    }
}
