/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): the text input bar of
 * a chat or comment screen, built in code (no XML): an EditText and a send Button. The send button
 * hands the typed text to the ChatInputMenuListener. Emojis, voice and the extend menu of the real
 * widget are not offered. If the app defines an id named "et_sendmessage", the EditText carries
 * it, so screens can find it with findViewById.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.easemob.easeui.domain.EaseEmojicon;

import java.util.List;

public class EaseChatInputMenu2 extends LinearLayout {

    /** What the screen does with the input bar's actions; only onSendMessage must be implemented. */
    public interface ChatInputMenuListener {
        /** The send button was pressed; {@code content} is the text as typed. */
        void onSendMessage(String content);

        /** Touch on the press-to-speak button (not offered by the stand-in). */
        default boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
            return false;
        }

        /** A big emoji was picked (not offered by the stand-in). */
        default void onBigExpressionClicked(EaseEmojicon emojicon) {
        }

        /** The image button was pressed (not offered by the stand-in). */
        default void onImageButtonClicked() {
        }

        /** The audio button was pressed (not offered by the stand-in). */
        default void onAudioButtonClicked() {
        }

        /** An item of the extend menu was pressed (not offered by the stand-in). */
        default void onExtendMenuItemClick(int itemId, View view) {
        }
    }

    private EditText editText;
    private Button sendButton;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu2(Context context) {
        super(context);
        build(context);
    }

    public EaseChatInputMenu2(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public EaseChatInputMenu2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    private void build(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        int id = context.getResources().getIdentifier("et_sendmessage", "id", context.getPackageName());
        editText.setId(id != 0 ? id : View.generateViewId());
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendMessage(editText.getText().toString());
                }
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Readies the bar for input: the text field is emptied. The emoji groups the real widget shows
     * are not shown by the stand-in, so {@code emojicons} (may be null) is not used.
     */
    public void init(List<EaseEmojicon> emojicons) {
        editText.setText("");
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void clearTextContent() {
        editText.setText("");
    }
}
