/*
 * A loading dialog that shows a message from the core_dialog_loading layout, with a static request
 * list that outlives any single dialog. getPendingRequests hands out the list itself, so changes
 * made through it are seen by every caller and every screen.
 */
package com.telnelix.yucitest.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.telnelix.yucitest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading dialog shared by all pending requests of a screen (see BaseActivity.createDialog
 * and bindDialog): a spinner with the loading text. The requests it waits for are kept in one
 * static list.
 */
public class MyDialog extends Dialog {
    private static final String DEFAULT_MESSAGE = "正在加载中..";
    private static final List<Request> pendingRequests = new ArrayList<Request>();
    private final TextView messageText;

    public MyDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.core_dialog_loading);
        messageText = (TextView) findViewById(R.id.core_loading_message);
        // Runs after messageText is found, so the default text shows from the start.
        setMessage(null);
    }

    /** Shows the text, or the default loading text when it is empty. */
    public void setMessage(String message) {
        messageText.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
    }

    public static List<Request> getPendingRequests() {
        return pendingRequests;
    }

    public static void addRequest(Request request) {
        pendingRequests.add(request);
    }

    public static void removeRequest(Request request) {
        // remove drops only the first equal entry, so a request added twice stays listed until it
        // is removed twice.
        pendingRequests.remove(request);
    }
}
