/*
 * Applies a move-up response. On status SD0001 the entry at position and the one above it trade
 * sortNo values, the fragment's list is re-sorted with its SortNoComparator, and the adapter
 * refreshes. Other statuses become a toast via ErrorMessages, and failures are logged.
 */
package com.telnelix.yucitest.activity.person;

import android.util.Log;

import com.telnelix.yucitest.mode.GoodsClassification;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.Collections;

import com.squareup.okhttp.Request;

class MoveUpCallback extends ResponseCallback<ResponseBean<GoodsClassification>> {
    MoveUpCallback(ShopClassificationFragment fragment, String loadingMessage, int position) {
        super(loadingMessage);
        this.fragment = fragment;
        this.position = position;
    }

    final ShopClassificationFragment fragment;
    final int position;

    @Override
    public void onFailure(Request info, Exception e) {

        Log.d("上传的值", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<GoodsClassification> bean) {
        if (bean.getStatus().equals("SD0001")) {
            // position must be at least 1. For example, entries at indexes 1 and 2 with sortNo "2"
            // and "3" become "3" and "2", and sorting then puts them in swapped order.
            String temp = fragment.classifications.get(position).getSortNo();
            fragment.classifications.get(position).setSortNo(fragment.classifications.get(position - 1).getSortNo());
            fragment.classifications.get(position - 1).setSortNo(temp);
            // 重构排序
            ShopClassificationFragment.SortNoComparator comparator = fragment.new SortNoComparator();
            Collections.sort(fragment.classifications, comparator);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.postToast(ErrorMessages.getMessage(bean.getStatus()));
        }
    }
}
