/*
 * Receives upload progress on the thread writing the request body and posts each update to the
 * main thread, where ProgressRunnable passes it to the ResponseCallback.
 */
package com.telnelix.yucitest.net;

class ProgressDispatcher implements ProgressRequestBody.ProgressListener {

    final FormRequest outer;
    final ResponseCallback params;

    ProgressDispatcher(FormRequest outer, ResponseCallback params) {
        this.outer = outer;
        this.params = params;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        outer.manager.getMainHandler().post(new ProgressRunnable(this, currentBytes, totalBytes));
    }
}
