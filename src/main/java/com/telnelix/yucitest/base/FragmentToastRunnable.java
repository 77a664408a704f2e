/*
 * Shows a message as a short toast through ToastUtils, using the BaseFragment's activity field as
 * the context. The field is read when run executes, not when the task is built.
 */
package com.telnelix.yucitest.base;

import android.widget.Toast;

import com.telnelix.yucitest.util.ToastUtils;

/**
 * BaseFragment.postToast on the main thread: shows the text as a short toast.
 */
class FragmentToastRunnable implements Runnable {
    /**
     * The fragment is kept rather than its activity, so the activity check reflects attachment
     * when the task runs.
     */
    final BaseFragment fragment;
    final String message;

    /**
     * Only stores its arguments; nothing is shown until run is called.
     */
    FragmentToastRunnable(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // activity is null while the fragment is detached; the toast is dropped then.
        if (fragment.activity != null) {
            ToastUtils.show(fragment.activity, message, Toast.LENGTH_SHORT);
        }
    }
}
