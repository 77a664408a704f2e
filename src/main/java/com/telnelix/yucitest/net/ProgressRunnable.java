/*
 * Runs on the main thread and hands the dispatcher's ResponseCallback the fraction of the upload
 * done.
 */
package com.telnelix.yucitest.net;

class ProgressRunnable implements Runnable {

    final ProgressDispatcher dispatcher;
    final long bytesDone;
    final long total;

    ProgressRunnable(ProgressDispatcher dispatcher, long bytesDone, long total) {
        this.dispatcher = dispatcher;
        this.bytesDone = bytesDone;
        this.total = total;
    }

    @Override
    public void run() {
        // Float division: 512 of 2048 gives 0.25. A total of zero gives NaN or Infinity rather
        // than an exception, and a total of -1 gives a negative value.
        dispatcher.params.onProgress(bytesDone * 1.0f / total);
    }
}
