package com.telnelix.yucitest.view;

import dj.NetRequest;

/**
 * Links a MyDialog to the NetRequest it is created or bound for.
 */
public interface DialogHost {
    public MyDialog createDialog(String message, NetRequest request);

    public void bindDialog(NetRequest request);
}
