package com.telnelix.yucitest.net;

import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import dj.af_2;

import java.text.SimpleDateFormat;

class RequestSuccessRunnable implements Runnable {

	final NetworkManager manager;
	final PullToRefreshView view;
	final Object result;
	final af_2 call;
	final DialogHost callback;
	final ResponseCallback params;

	RequestSuccessRunnable(NetworkManager manager, PullToRefreshView view, af_2 call, DialogHost callback, ResponseCallback params, Object result) {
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
		params.onSuccess(result);
	}
}
