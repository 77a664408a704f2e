/*
 * Opens the chat screen for a tapped row of ChatConversationFragment's list, passing the
 * conversation's user name as the "userId" extra and, for groups, a numeric "chatType" extra.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

class ConversationClickListener implements AdapterView.OnItemClickListener {
    final ChatConversationFragment fragment;

    ConversationClickListener(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        EMConversation conversation = fragment.conversationListView.getItem(position);
        String username = conversation.getUserName();
        // A conversation whose user name equals the logged-in user is ignored, so a tap on it
        // starts nothing.
        if (username.equals(EMChatManager.getInstance().getCurrentUser()))
            return;
        Intent intent = new Intent(fragment.getActivity(), ChatActivity_.class);
        // Only group conversations get a chatType: 3 for a chat room and 2 for any other group;
        // single chats carry no chatType extra at all.
        if(conversation.isGroup()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                // it's chat room
                intent.putExtra("chatType", 3);
            }else{
                // it's group chat
                intent.putExtra("chatType", 2);
            }

        }
        intent.putExtra("userId", username);
        fragment.startActivity(intent);

    }
}
