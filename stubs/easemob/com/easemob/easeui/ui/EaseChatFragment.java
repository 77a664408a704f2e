/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): a support-library
 * Fragment showing the signed-in user's plain-text chat with one peer, built in code: a ListView of
 * the messages (sent ones right-aligned) above an EaseChatInputMenu2. Arguments: "userId" (the
 * peer, required) and "chatType" (1 one-to-one, 2 group, 3 chat room; default 1). Sending goes
 * through EMChatManager.sendMessage; messages arriving while the chat is shown are marked read.
 */
package com.easemob.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.EaseChatInputMenu2;

import java.util.ArrayList;
import java.util.List;

/**
 * Only plain text is shown and sent here, while the real EaseUI chat fragment also handles images,
 * voice, files and location and loads its layout from resources.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {

    private String toChatUsername;
    private EMConversation.EMConversationType conversationType = EMConversation.EMConversationType.Chat;
    private ListView messageListView;
    private EaseChatInputMenu2 inputMenu;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            int chatType = args.getInt("chatType", 1);
            if (chatType == 2) {
                conversationType = EMConversation.EMConversationType.GroupChat;
            } else if (chatType == 3) {
                conversationType = EMConversation.EMConversationType.ChatRoom;
            }
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        messageListView = new ListView(getActivity());
        messageListView.setAdapter(adapter);
        root.addView(messageListView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu2(getActivity());
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu2.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
        root.addView(inputMenu, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
        refreshMessages();
    }

    @Override
    public void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    /** A message arrived; redraws when it belongs to this chat. */
    @Override
    public void onEvent(EMNotifierEvent event) {
        Object data = event.getData();
        if (!(data instanceof EMMessage) || toChatUsername == null
                || !toChatUsername.equals(((EMMessage) data).getFrom())) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        refreshMessages();
                    }
                }
            });
        }
    }

    /** Sends {@code content} as a text message to the peer; blank text is not sent. */
    protected void sendTextMessage(String content) {
        if (content == null || content.trim().isEmpty() || toChatUsername == null) {
            return;
        }
        EMChatManager.getInstance().getConversationByType(toChatUsername, conversationType);
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                inputMenu.clearTextContent();
                refreshMessages();
            }

            @Override
            public void onError(int code, String error) {
                Toast.makeText(getActivity(), "发送失败: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Leaves the chat: the hosting activity is finished. */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void refreshMessages() {
        messages.clear();
        if (toChatUsername != null) {
            EMConversation conversation =
                    EMChatManager.getInstance().getConversationByType(toChatUsername, conversationType);
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (messageListView != null && !messages.isEmpty()) {
            messageListView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
            int pad = (int) (10 * row.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            EMMessage message = messages.get(position);
            row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            row.setText(EaseSmileUtils.getSmiledText(getActivity(), message.getBody().getMessage()));
            return row;
        }
    }
}
