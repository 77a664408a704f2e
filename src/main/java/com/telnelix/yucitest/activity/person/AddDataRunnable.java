/*
 * Runnable that, when run, logs the activity into chat using the chat name and password already
 * held in the activity's fields.
 */
package com.telnelix.yucitest.activity.person;

class AddDataRunnable implements Runnable {

    final AddDataActivity activity;

    AddDataRunnable(AddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginChat(activity.chatName, activity.chatPassword);
    }

}
