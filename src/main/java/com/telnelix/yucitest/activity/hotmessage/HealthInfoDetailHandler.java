/*
 * Handler held by the detail activity. It keeps a reference to that activity but passes every
 * message to Handler's default handleMessage, which does nothing.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.os.Handler;
import android.os.Message;

class HealthInfoDetailHandler extends Handler {
    final HealthInfoDetailActivity activity;

    HealthInfoDetailHandler(HealthInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
