/*
 * Handler that scrolls the activity's scrollView to its bottom whenever any message arrives. The
 * message content is ignored.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Handler;
import android.os.Message;

class AddProductScrollHandler extends Handler {
    
    final AddProductActivity activity;

    AddProductScrollHandler(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 130 = View.FOCUS_DOWN
        this.activity.scrollView.fullScroll(130);
        
    }
}
