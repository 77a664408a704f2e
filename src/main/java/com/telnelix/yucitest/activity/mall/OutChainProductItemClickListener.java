/*
 * Handles product selection from ProductImagePagerAdapter. If the product's URL passes
 * WebViewUtils.isEnabled, it starts an ACTION_VIEW intent for that URL and posts
 * OutChainProductRunnable to the main looper to report the click. Otherwise it shows an
 * invalid-address toast. Unlike the list click listeners, it does not disable a view first.
 */
package com.telnelix.yucitest.activity.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telnelix.yucitest.adapter.ProductImagePagerAdapter;
import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.util.WebViewUtils;

class OutChainProductItemClickListener implements ProductImagePagerAdapter.ProductSelectionListener {
    final CommunityMallActivity activity;

    OutChainProductItemClickListener(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductSelected(OutChainProduct product) {
        if (WebViewUtils.isEnabled(product.getUrl())) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(product.getUrl()));
            activity.startActivity(intent);
            Handler handler = new Handler(Looper.getMainLooper());
            java.lang.Runnable runnable = new OutChainProductRunnable(this, product);
            handler.post(runnable);
        } else {
            java.lang.String str = "外链商品地址无效";
            activity.postToast(str);
        }
    }
}
