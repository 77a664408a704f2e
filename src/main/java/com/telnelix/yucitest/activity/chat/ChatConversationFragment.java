/*
 * Shows the chat conversation list on top of the library's conversation list fragment, and adds a
 * network-error banner, tap-to-open-chat and a long-press menu that deletes a conversation.
 * initView inflates the banner into errorItemContainer and keeps its text view, which
 * onConnectionDisconnected later rewrites, so initView must run before any disconnect callback. A
 * delete removes the conversation through EMChatManager and clears the stored invite messages for
 * the same user name. It then refreshes this list and the hosting ChatAllListActivity, and the
 * cast assumes that activity is the host.
 */
package com.telnelix.yucitest.activity.chat;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.util.NetUtils;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.db.InviteMessgeDao;

public class ChatConversationFragment extends EaseConversationListFragment {

    /**
     * Text view inside the inflated error banner; it stays null until initView has run.
     */
    private TextView errorMessageView;

    @Override
    protected void initView() {
        super.initView();
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorMessageView = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Registering the list here makes long presses on rows reach onCreateContextMenu and then
        // onContextItemSelected.
        registerForContextMenu(conversationListView);
        // 进入聊天界面
        conversationListView.setOnItemClickListener(new ConversationClickListener(this));
    }

    // 更新连接跟服务器断开的提示
    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Picks the message from the device state: with a network present the chat server is
        // unreachable, and without one the device itself is offline.
        if (NetUtils.hasNetwork(getActivity())) {
            errorMessageView.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorMessageView.setText(R.string.the_current_network);
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    // 删除会话
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        boolean deleteMessage = false;
        if(item.getItemId() == R.id.delete_conversation){
            deleteMessage = true;
            handled = true;
        } else {
            return super.onContextItemSelected(item);
        }
        // The menu info position is the index of the long-pressed row, used to fetch that row's
        // conversation from the list view.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
        // deleteMessage is always true on this path, so it is passed along with the conversation's
        // user name and group flag.
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
        // Invite messages are keyed by the same user name, so they are cleared together with the
        // conversation.
        inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
        refresh();

        ((ChatAllListActivity) getActivity()).refreshAll();

        if (handled) {
            return true;
        }
        return super.onContextItemSelected(item);
    }
}
