package com.telnelix.yucitest.view;

import com.squareup.okhttp.Request;

/**
 * Links a MyDialog to the Request it is created or bound for.
 */
public interface DialogHost {
    public MyDialog createDialog(String message, Request request);

    public void bindDialog(Request request);
}
