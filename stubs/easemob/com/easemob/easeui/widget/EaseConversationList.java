/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): a ListView of
 * conversations. Each row, built in code, shows the peer's name, the unread count and the last
 * message's text.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {

    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Shows the given conversations, in that order. */
    public void init(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The conversation shown at {@code position}. */
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /** Redraws the rows (unread counts and last messages may have changed). */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            EMConversation conversation = conversations.get(position);
            StringBuilder text = new StringBuilder(conversation.getUserName());
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                text.append(" (").append(unread).append(')');
            }
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                text.append('\n').append(last.getBody().getMessage());
            }
            row.setText(EaseSmileUtils.getSmiledText(getContext(), text));
            return row;
        }
    }
}
