/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): the UI helper
 * singleton. It keeps the chat activities that are in the foreground (pushActivity/popActivity)
 * and, through its notifier, counts new messages that arrive while none is.
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static EaseUI instance;

    private final EaseNotifier notifier = new EaseNotifier();
    private final List<Activity> activityList = new ArrayList<Activity>();
    private EaseUI() {
        EMChatManager.getInstance().registerEventListener(new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {
                if (!hasForegroundActivities()) {
                    notifier.onNewMsg((EMMessage) event.getData());
                }
            }
        }, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Sets up the chat SDK with the application context; true once done. */
    public synchronized boolean init(Context context) {
        if (context == null) {
            return false;
        }
        EMChat.getInstance().init(context);
        return true;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public synchronized boolean hasForegroundActivities() {
        return !activityList.isEmpty();
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
