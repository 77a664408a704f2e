/*
 * Keeps one eagerly created instance. Its synchronized init sets up EaseUI first, then registers
 * ChatConnectionListener with EMChatManager. Both receive the application context, so nothing here
 * holds on to an Activity passed in.
 */
package com.telnelix.yucitest;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.telnelix.yucitest.activity.chat.ChatConnectionListener;

/**
 * Sets up chat (EaseUI, which initialises the EMChat SDK) once
 * at start, with the listener that opens the forced-logout screen; BaseApplication calls init.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        EaseUI.getInstance().init(context.getApplicationContext());
        EMChatManager.getInstance().addConnectionListener(new ChatConnectionListener(context.getApplicationContext()));
    }
}
