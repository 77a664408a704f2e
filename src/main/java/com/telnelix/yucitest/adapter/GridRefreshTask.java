/*
 * Moves the shared BitmapUtils sample size toward the number of pending tasks, one step at a time.
 * After each step it posts a refresh message with what equal to 1 to the adapter's handler, and it
 * posts one more at the end.
 */
package com.telnelix.yucitest.adapter;

import android.os.Message;

import com.telnelix.yucitest.util.BitmapUtils;

class GridRefreshTask implements Runnable {

    final GridAdapter adapter;

    GridRefreshTask(final GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Example: a sample size of 2 with five pending tasks sends three messages in the loop,
        // then the final one, four in all.
        while (BitmapUtils.sampleSize != BitmapUtils.pendingTasks.size()) {
            BitmapUtils.sampleSize++;
            final Message message = new Message();
            message.what = 1;
            this.adapter.handler.sendMessage(message);
        }
        final Message message = new Message();
        message.what = 1;
        this.adapter.handler.sendMessage(message);
    }

}
