/*
 * Turns the category list reply into the fragment's classifications list. On status "SD0001" it
 * replaces the list contents, marks each server item as specific, hidden and with an empty number,
 * appends a non-specific all-goods entry with sortNo "-1", fills missing sort numbers and sorts
 * ascending. The adapter is built on first load or notified on refresh. A null or empty detail
 * leaves a list holding only the all-goods entry, under a new adapter. Other statuses toast the
 * mapped message, and a failed request is only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.util.Log;

import app.adapter.GoodsClassificationAdapter;

import com.telnelix.yucitest.mode.GoodsClassification;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.List;

class ClassificationListCallback extends ResponseCallback<ResponseBean<List<GoodsClassification>>> {
    final ShopClassificationFragment fragment;
    /**
     * Chooses between building a new adapter and notifying the existing one after a successful
     * load with categories.
     */
    final boolean refresh;

    ClassificationListCallback(ShopClassificationFragment fragment, String tag, boolean refresh) {
        super(tag);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Request requestInfo, Exception error) {
        Log.d("", error.toString());
    }


    @Override
    public void onSuccess(ResponseBean<List<GoodsClassification>> result) {
        if (result.getStatus().equals("SD0001")) {
            // Clearing the same list instance first means a reload replaces the old categories
            // instead of appending, and an existing adapter still points at the current data.
            fragment.classifications.clear();
            if (result.getDetail() != null && result.getDetail().size() > 0) {
                fragment.classifications.addAll(result.getDetail());
                for (int i = 0; i < fragment.classifications.size(); i++) {
                    fragment.classifications.get(i).setSpecific(true);
                    fragment.classifications.get(i).setShow(false);
                    fragment.classifications.get(i).setNumber("");
                }
                // The added '全部商品' (all goods) entry gets sortNo "-1", so after sorting it comes
                // before server categories whose sort numbers are 0 or more. Its specific flag of
                // false is what the fragment's move-up check reads to avoid swapping with it.
                final GoodsClassification classification = new GoodsClassification();
                classification.setName("全部商品");
                classification.setNumber("");
                classification.setSpecific(false);
                classification.setShow(false);
                classification.setSortNo("-1");
                fragment.classifications.add(classification);
                //如果sortNo为空，则设为0
                for (int i = 0; i < fragment.classifications.size(); i++) {
                    // Null and blank (after trim) sort numbers both become "0", so the
                    // comparator's Integer.valueOf is not given these values; for example, " " and
                    // null both sort as 0.
                    if (fragment.classifications.get(i).getSortNo() != null) {
                        if (fragment.classifications.get(i).getSortNo().trim().equals("")) {
                            fragment.classifications.get(i).setSortNo("0");
                        }
                    } else {
                        fragment.classifications.get(i).setSortNo("0");
                    }
                }

                // SortNoComparator is an inner class of the fragment, so it has to be created
                // through a fragment instance.
                ShopClassificationFragment.SortNoComparator comparator = fragment.new SortNoComparator();
                Collections.sort(fragment.classifications, comparator);

                // With refresh false, a new adapter over the shared list is set on the list view;
                // with refresh true, an adapter from an earlier load is expected to exist and is
                // only notified.
                if (!refresh) {
                    fragment.adapter = new GoodsClassificationAdapter(fragment.getActivity(), fragment.classifications, fragment);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                //当分类列表为空时
                final GoodsClassification classification = new GoodsClassification();
                classification.setName("全部商品");
                classification.setNumber("");
                classification.setSpecific(false);
                classification.setShow(false);
                classification.setSortNo("-1");
                fragment.classifications.add(classification);
                // This empty case creates a new adapter even when refresh is true.
                fragment.adapter = new GoodsClassificationAdapter(fragment.getActivity(), fragment.classifications, fragment);
                fragment.listView.setAdapter(fragment.adapter);
            }
        } else {
            fragment.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }

}
