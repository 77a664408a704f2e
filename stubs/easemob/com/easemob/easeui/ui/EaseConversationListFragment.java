/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): a support-library
 * Fragment that lists the signed-in user's conversations (newest message first), built in code:
 * an error bar container above an EaseConversationList. Tapping a row calls the
 * EaseConversationListItemClickListener. Subclasses may extend the hooks initView (builds the
 * views), setUpView (fills and wires them), onConnectionConnected / onConnectionDisconnected
 * (shown on resume: "connected" means a user is signed in to chat) and call refresh.
 */
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    /** Told which conversation row was tapped. */
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    /** The list of conversations (public: the app's click listeners read rows from it). */
    public EaseConversationList conversationListView;
    /** Holds the app's connection-error view; visible only while disconnected. */
    protected FrameLayout errorItemContainer;
    protected final List<EMConversation> conversationList = new ArrayList<EMConversation>();

    private LinearLayout root;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    /** Builds the views: the error container (hidden) and the conversation list. */
    protected void initView() {
        errorItemContainer = new FrameLayout(getActivity());
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        conversationListView = new EaseConversationList(getActivity());
        root.addView(conversationListView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Fills the list and sends row taps to the item click listener. */
    protected void setUpView() {
        loadConversations();
        conversationListView.init(conversationList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationListView.getItem(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        if (errorItemContainer != null) {
            if (EMChat.getInstance().isLoggedIn()) {
                onConnectionConnected();
            } else {
                onConnectionDisconnected();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** The chat service is reachable: the error container is hidden. */
    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    /** The chat service is not reachable: the error container is shown. */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Reloads the conversations from EMChatManager and redraws the list. */
    public void refresh() {
        loadConversations();
        if (conversationListView != null) {
            conversationListView.init(conversationList);
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    private void loadConversations() {
        conversationList.clear();
        // Conversations with no messages are kept here and sorted last, because timeOf gives them
        // 0. EaseUI's own fragment leaves out conversations that have no messages.
        conversationList.addAll(EMChatManager.getInstance().getAllConversations().values());
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(timeOf(b), timeOf(a));
            }
        });
    }

    private static long timeOf(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }
}
