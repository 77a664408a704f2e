/*
 * Stand-in for the Easemob chat SDK (not served here): the SDK entry point. init records the
 * application context and drops the connection listeners registered before it (a later init is a
 * new start of the app in the same JVM, as under tests); isLoggedIn tells whether EMChatManager
 * has a signed-in user.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        EMChatManager.getInstance().clearConnectionListeners();
    }

    /** The application context given to init, or null before init. */
    public synchronized Context getAppContext() {
        return appContext;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
