package com.telnelix.yucitest.net;

import com.google.gson.JsonParseException;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import dj.af_2;
import dj.al_2;

import java.io.IOException;

class RequestCallback implements dj.h_2 {

	final NetworkManager manager;
	final af_2 call;
	final ResponseCallback params;
	final DialogHost callback;
	final PullToRefreshView view;

	RequestCallback(NetworkManager manager, af_2 call, ResponseCallback params, DialogHost callback, PullToRefreshView view) {
		this.manager = manager;
		this.call = call;
		this.params = params;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void a(af_2 request, IOException e) {
		manager.dispatchFailure(call, e, params, callback, view);
	}

	@Override
	public void a(al_2 response) {
		if (response.c() >= 400 && response.c() <= 599) {
			try {
				manager.dispatchFailure(call, new RuntimeException(response.g().f()), params, callback, view);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				String string = response.g().f();
				if (params.responseType == String.class) {
					manager.dispatchSuccess(call, string, params, callback, view);
				} else {
					Object obj = manager.gson.fromJson(string, params.responseType);
					manager.dispatchSuccess(call, obj, params, callback, view);
				}
			} catch (IOException e) {
				manager.dispatchFailure(call, e, params, callback, view);
			} catch (JsonParseException e) {
				manager.dispatchFailure(call, e, params, callback, view);
			}
		}
	}
}
