/*
 * Handler that scrolls the activity's pictureScrollView all the way to its right end whenever any
 * message arrives. The message content is ignored.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Handler;
import android.os.Message;

class AddProductBottomScrollHandler extends Handler {
    
    final AddProductActivity activity;

    AddProductBottomScrollHandler(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 66 = View.FOCUS_RIGHT
        activity.pictureScrollView.fullScroll(66);
    }
}
