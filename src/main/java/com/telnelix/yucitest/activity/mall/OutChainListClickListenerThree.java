/*
 * Opens the second product of a held list in an external viewer when the view is clicked. The view
 * is briefly disabled, and the URL of products.get(1) is checked with WebViewUtils.isEnabled. If
 * the check passes, an ACTION_VIEW intent is started and OutChainListDelayedRunnableThree is
 * posted to the main looper to report the click. Otherwise an invalid-address toast is shown.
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

class OutChainListClickListenerThree implements View.OnClickListener {
    final CommunityMallActivity activity;
    /**
     * Raw list cast to OutChainProduct. It needs at least two elements, because onClick reads
     * index 1.
     */
    final List products;

    OutChainListClickListenerThree(CommunityMallActivity activity, List list) {
        this.activity = activity;
        products = list;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        if (WebViewUtils.isEnabled(((OutChainProduct) products.get(1)).getUrl())) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((OutChainProduct) products.get(1)).getUrl()));
            activity.startActivity(intent);
            Handler handler = new Handler(Looper.getMainLooper());
            java.lang.Runnable runnable = new OutChainListDelayedRunnableThree(this);
            handler.post(runnable);
        } else {
            java.lang.String str = "外链商品地址无效";
            activity.postToast(str);
        }
    }
}
