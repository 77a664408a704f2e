/*
 * Runs on the main thread after a failed request: it clears the loading UI that
 * NetworkManager.execute set up, shows a toast for some errors, then calls the caller's onFailure.
 */
package com.telnelix.yucitest.net;

import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseApplication;
import com.telnelix.yucitest.util.NetworkUtils;
import com.telnelix.yucitest.util.ToastUtils;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.squareup.okhttp.Request;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;

class RequestFailureRunnable implements Runnable {

	final NetworkManager manager;
	final Request call;
	final DialogHost callback;
	final Exception error;
	final ResponseCallback params;
	final PullToRefreshView view;

	RequestFailureRunnable(NetworkManager manager, PullToRefreshView view, Request call, DialogHost callback, Exception error, ResponseCallback params) {
		this.manager = manager;
		this.view = view;
		this.call = call;
		this.callback = callback;
		this.error = error;
		this.params = params;
	}

	@Override
	public void run() {
		// Pull-to-refresh requests are counted in a static list. Only when the last pending one is
		// removed is the footer reset for pull type 1, or the header finished with the current
		// month, day, hour and minute for type 0. If the list is already empty, the dialog branch
		// runs instead, even though a view was given.
		if (view != null && PullToRefreshView.getRequestList().size() != 0) {
			PullToRefreshView.removeRequest(call);
			if (PullToRefreshView.getRequestList().size() == 0) {
				if (view.getPull_Type() == 1) {
					view.resetFooter();
				} else if (view.getPull_Type() == 0) {
					view.onHeaderRefreshComplete("上次更新:"+new SimpleDateFormat("MM-dd HH:mm").format(System.currentTimeMillis()));
				}
			}
		} else {
			if (callback != null) {
				callback.bindDialog(call);
			}
		}

		// No network shows a no-network toast and a socket timeout shows the failure string; other
		// errors show nothing but still reach onFailure.
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtils.show(BaseApplication.getInstance(), "暂无网络，请检查网络", Toast.LENGTH_SHORT);
		} else if (error instanceof SocketTimeoutException) {
			ToastUtils.show(BaseApplication.getInstance(), R.string.fail_msg, Toast.LENGTH_SHORT);
		}
		// params is non-null here because NetworkManager posts this runnable only for a non-null
		// callback.
		params.onFailure(call, error);
	}
}
