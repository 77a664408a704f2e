/*
 * OkHttp callback for one request, run on an OkHttp thread: it sorts the outcome into success or
 * failure and hands it to NetworkManager, which posts it to the main thread. Its params field is
 * the caller's ResponseCallback, and callback is the DialogHost.
 */
package com.telnelix.yucitest.net;

import com.google.gson.JsonParseException;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import com.squareup.okhttp.Callback;

class RequestCallback implements Callback {

	final NetworkManager manager;
	final Request call;
	final ResponseCallback params;
	final DialogHost callback;
	final PullToRefreshView view;

	RequestCallback(NetworkManager manager, Request call, ResponseCallback params, DialogHost callback, PullToRefreshView view) {
		this.manager = manager;
		this.call = call;
		this.params = params;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		manager.dispatchFailure(call, e, params, callback, view);
	}

	@Override
	public void onResponse(Response response) {
		// Status 400 to 599 is a failure carrying the body text; if that body cannot be read, the
		// error is only printed and no callback follows. Any other status goes to the success
		// branch.
		if (response.code() >= 400 && response.code() <= 599) {
			try {
				manager.dispatchFailure(call, new RuntimeException(response.body().string()), params, callback, view);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				String string = response.body().string();
				// A responseType of String gets the raw body. Any other type is parsed by Gson, so
				// a body like {"id":1} becomes an object of that class, and malformed JSON goes to
				// failure.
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
