/*
 * Keeps followed links inside the shop detail WebView. Each requested URL is loaded into the same
 * view, and returning true tells WebView that the app handled it.
 */
package com.telnelix.yucitest.activity.business;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShopDetailWebViewClient extends WebViewClient {
	final ShopProductDetailActivity activity;

	ShopDetailWebViewClient(ShopProductDetailActivity shopprodectdetailactivity) {
		activity = shopprodectdetailactivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return true;
	}
}
