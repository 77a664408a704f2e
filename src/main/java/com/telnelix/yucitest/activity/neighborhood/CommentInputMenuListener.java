/*
 * Sends comments typed into the chat-style input menu on the comment detail screen after checking
 * login and non-empty content; speak-button and big-emoji events do nothing.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.MotionEvent;
import android.view.View;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatInputMenu2;
import com.telnelix.yucitest.activity.login.LoginActivity_;

class CommentInputMenuListener implements EaseChatInputMenu2.ChatInputMenuListener {
    final CommentDetailActivity activity;

    CommentInputMenuListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendMessage(String content) {
        // The id is read on every send, so a login finished meanwhile counts; an empty id opens
        // login with request code 100 before content is checked.
        activity.userId = activity.preferences.getString("userId", "");
        if (activity.userId.equals("")) {
            activity.postToast("请登录");
            activity.startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else if (content.length() > 0) {
            activity.sendComment(content);
        } else {
            activity.postToast("评论内容不能为空");
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon emojicon) {

    }
}
