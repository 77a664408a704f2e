/*
 * Opens the first product of a held list in an external viewer when the view is clicked. The view
 * is briefly disabled, and the URL of products.get(0) is checked with WebViewUtils.isEnabled. If
 * the check passes, an ACTION_VIEW intent is started and OutChainListDelayedRunnable is posted to
 * the main looper to report the click. Otherwise the activity shows an invalid-address toast.
 */
package com.telnelix.yucitest.activity.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.util.WebViewUtils;

import java.util.List;

class OutChainListClickListener implements View.OnClickListener {
    final CommunityMallActivity activity;
    /**
     * Raw list whose items are cast to OutChainProduct. It needs at least one element, or onClick
     * throws.
     */
    final List products;

    OutChainListClickListener(CommunityMallActivity activity, List list) {
        this.activity = activity;
        products = list;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        if (WebViewUtils.isEnabled(((OutChainProduct) products.get(0)).getUrl())) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((OutChainProduct) products.get(0)).getUrl()));
            activity.startActivity(intent);
            Handler handler = new Handler(Looper.getMainLooper());
            java.lang.Runnable runnable = new OutChainListDelayedRunnable(this);
            // The report runs later on the main thread, after this click handler has returned.
            handler.post(runnable);
        } else {
            java.lang.String str = "外链商品地址无效";
            activity.postToast(str);
        }
    }
}
