/*
 * Shows a short toast for a string resource id, using the activity's stored context. BaseActivity
 * posts it on its main-thread Handler, so the toast can be requested from any thread.
 */
package com.telnelix.yucitest.base;

import android.widget.Toast;

import com.telnelix.yucitest.util.ToastUtils;

class ToastResRunnable implements Runnable {
    final BaseActivity activity;
    final int messageId;

    ToastResRunnable(BaseActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.context,messageId,Toast.LENGTH_SHORT);
    }
}
