/*
 * Shows a short toast with the given text, using the activity's stored context. BaseActivity posts
 * it on its main-thread Handler, so it runs on the UI thread even when requested from elsewhere.
 */
package com.telnelix.yucitest.base;

import android.widget.Toast;

import com.telnelix.yucitest.util.ToastUtils;

class ToastTextRunnable implements Runnable {
    final BaseActivity activity;
    final String messageId;

    ToastTextRunnable(BaseActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.context,messageId,Toast.LENGTH_SHORT);

    }
}
