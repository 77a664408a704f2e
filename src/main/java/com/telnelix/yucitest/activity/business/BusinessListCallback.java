/*
 * Handles one page of businesses for a pull-to-refresh list: a refresh replaces the rows, while a
 * load-more appends them. On success the adapter is rebuilt, the total count goes to the refresh
 * view, and the header or footer indicator is finished. A network failure or a non-success status
 * only resets the matching indicator.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.adapter.BusinessAdapter;
import com.telnelix.yucitest.mode.Business;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class BusinessListCallback extends ResponseCallback<ResponseBean<List<Business>>> {
	final BusinessListActivity activity;
	/**
	 * True for a pull-down refresh and false for a load-more; a boxed null would throw when
	 * unboxed below.
	 */
	final Boolean refresh;

	BusinessListCallback(BusinessListActivity activity, Boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(Request request, Exception error) {
		if (refresh) {
			activity.refreshView.resetHeader();
		} else {
			activity.refreshView.resetFooter();
		}
	}

	@Override
	public void onSuccess(ResponseBean<List<Business>> response) {
		if (response.getStatus().equals("SD0001")) {
			if (refresh) {
				// The list is cleared only after a success status, so a refresh that fails keeps
				// the old rows.
				activity.businesses.clear();
			}
			List<Business> results = response.getDetail();
			if (results != null && results.size() > 0) {

				activity.businesses.addAll(results);
				activity.refreshView.setTotalCount(response.getTotalRecordNum());

				// A new adapter is built for every page instead of notifying the old one.
				activity.shopAdapter = new BusinessAdapter(activity, activity.businesses);
				activity.listView.setAdapter(activity.shopAdapter);

				activity.listView.setEmptyView(activity.emptyTextView);
				activity.shopAdapter.notifyDataSetChanged();

				// loadedCount from the previous page drives the scroll and is then replaced: with
				// 10 rows it is 9, and the next page of 10 scrolls to row 9 and sets it to 19.
				if (refresh) {
					activity.refreshView.onHeaderRefreshComplete(activity.getUpdateTimeText());
				} else {
					activity.refreshView.resetFooter();
					// set the scroll position to the last item loaded before
					activity.listView.setSelection(activity.loadedCount);
				}
				/* index of the last loaded item */
				activity.loadedCount = activity.businesses.size() - 1;
			} else if (refresh) {
				// An empty refresh result leaves the list cleared; the adapter is null if no page
				// has ever loaded.
				if (activity.shopAdapter != null) {
					activity.shopAdapter.notifyDataSetChanged();
				}
				activity.refreshView.onHeaderRefreshComplete(activity.getUpdateTimeText());
			} else {
				activity.refreshView.resetFooter();
			}
		} else {
			activity.postToast(ErrorMessages.getMessage(response.getStatus()));
			if (refresh) {
				activity.refreshView.resetHeader();
			} else {
				activity.refreshView.resetFooter();
			}
		}
	}
}
