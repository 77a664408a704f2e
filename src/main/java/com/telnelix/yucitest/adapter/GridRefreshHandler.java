/*
 * Refreshes the grid adapter it holds whenever a message with what equal to 1 arrives, and ignores
 * every other code. It handles messages on the looper of the thread that created it.
 */
package com.telnelix.yucitest.adapter;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {

    final GridAdapter adapter;

    GridRefreshHandler(final GridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                this.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
