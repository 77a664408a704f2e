/*
 * Loads a list of communities into the query screen's list view. The type given at construction is
 * passed on to each adapter this callback builds.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.adapter.CommunityAdapter;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;

import java.util.List;

import com.squareup.okhttp.Request;

class CommunityListCallback extends
		ResponseCallback<ResponseBean<List<Community>>> {

	final QueryListActivity activity;
	
	final int type;

	CommunityListCallback(QueryListActivity activity, String tag, int type) {
		super(tag);
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		
	}

	@Override
	public void onSuccess(ResponseBean<List<Community>> t) {
		if (t.getStatus().equals("SD0001")) {
			// Stored before the emptiness check, so an empty result also replaces the earlier list
			// and the old rows are cleared before a toast shows it.
			activity.communities = t.getDetail();
			if (null != activity.communities && activity.communities.size() > 0) {
				CommunityAdapter adapter = new CommunityAdapter(
						activity.context, activity.communities, type);
				activity.listView.setAdapter(adapter);
			} else {
				// Clearing the adapter empties the visible rows for an empty or null result.
				activity.listView.setAdapter(null);
				activity.postToast("暂无数据");
			}
		} else {
			// A failed status leaves the stored communities and the adapter untouched.
			activity.postToast(ErrorMessages.getMessage(t.getStatus()));
		}
	}

}
