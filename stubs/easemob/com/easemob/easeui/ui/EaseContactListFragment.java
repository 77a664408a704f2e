/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): a support-library
 * Fragment that lists the signed-in user's contacts, built in code (a ListView). The stand-in's
 * contacts are the users the signed-in user has one-to-one conversations with. Tapping a row calls
 * the EaseContactListItemClickListener.
 */
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseContactListFragment extends Fragment {

    /** Told which contact row was tapped. */
    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    protected ListView listView;
    protected final List<EaseUser> contactList = new ArrayList<EaseUser>();

    private ArrayAdapter<EaseUser> adapter;
    private EaseContactListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<EaseUser>(getActivity(), android.R.layout.simple_list_item_1, contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(contactList.get(position));
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the contacts, sorted by initial letter then user name, and redraws the list. */
    public void refresh() {
        contactList.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (!conversation.isGroup()) {
                EaseUser user = new EaseUser(conversation.getUserName());
                EaseCommonUtils.setUserInitialLetter(user);
                contactList.add(user);
            }
        }
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // Contacts filed under "#" come first here, since '#' sorts before 'A' in string
                // order; EaseUI's own contact list puts the "#" group last.
                int byLetter = String.valueOf(a.getInitialLetter()).compareTo(String.valueOf(b.getInitialLetter()));
                return byLetter != 0 ? byLetter
                        : String.valueOf(a.getUsername()).compareTo(String.valueOf(b.getUsername()));
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        this.listItemClickListener = listener;
    }
}
