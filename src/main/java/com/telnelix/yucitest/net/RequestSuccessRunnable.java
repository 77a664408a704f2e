/*
 * Runs on the main thread after a successful response: it clears the pull-to-refresh or dialog
 * state from NetworkManager.execute, then passes the result to onSuccess.
 */
package com.telnelix.yucitest.net;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;

class RequestSuccessRunnable implements Runnable {

	final NetworkManager manager;
	final PullToRefreshView view;
	final Object result;
	final Request call;
	final DialogHost callback;
	final ResponseCallback params;

	RequestSuccessRunnable(NetworkManager manager, PullToRefreshView view, Request call, DialogHost callback, ResponseCallback params, Object result) {
		this.manager = manager;
		this.view = view;
		this.call = call;
		this.callback = callback;
		this.params = params;
		this.result = result;
	}

	@Override
	public void run() {
		if (view != null) {
			// As in RequestFailureRunnable, the view is updated only when the last pending pull
			// request finishes. Unlike there, an empty list with a view set skips the dialog step
			// entirely.
			if (PullToRefreshView.getRequestList().size() != 0) {
				PullToRefreshView.removeRequest(call);
				if (PullToRefreshView.getRequestList().size() == 0) {
					if (view.getPull_Type() == 1) {//关闭上拉刷新控件
						view.resetFooter();
					} else if (view.getPull_Type() == 0) {
						view.onHeaderRefreshComplete("上次更新:" + new SimpleDateFormat("MM-dd HH:mm").format(System.currentTimeMillis()));
					}
				}
			}
		} else if (callback != null) {
			callback.bindDialog(call);
		}
		// result is either the raw String or the Gson-parsed object, chosen by the callback's
		// responseType.
		params.onSuccess(result);
	}
}
