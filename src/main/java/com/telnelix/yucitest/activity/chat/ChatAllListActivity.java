/*
 * Shows the chat inbox. A conversation list and a contact list share one container, with contacts
 * added but hidden, and an empty-state layout shows while there are no conversations. The title
 * and empty-state wording depend on listType, where null or "1" means the message view. While the
 * screen is visible it listens for new, offline and list-change chat events and refreshes on the
 * UI thread. A local receiver for contact and group changes lives from initViews to onDestroy.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.ui.EaseContactListFragment;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;
import com.telnelix.yucitest.view.EmptyLayout;

public class ChatAllListActivity extends BaseActivity implements EMEventListener {

	// 展示 聊天记录界面
	ChatConversationFragment conversationFragment;
	// 联系人界面
	EaseContactListFragment contactFragment;

	/**
	 * Set from the type extra before initViews. Any value other than null or "1" selects the
	 * customer management wording.
	 */
	String listType;

	private Fragment[] fragments;
	int currentIndex = 0;

	/** 用户dao */
	private UserDao userDao;

	public boolean isConflict = false;
	// 用来标识当前用户的账号是否被移除，
	private boolean accountRemoved = false;

	private BroadcastReceiver contactReceiver;
	private LocalBroadcastManager broadcastManager;

	void initViews() {
		// 返回按钮
		setLeftButton(0, R.drawable.back);
		if (listType == null || listType.equals("1")) {
			setCenterTitle("我的消息");
		} else {
			setCenterTitle("客户管理");
		}
		userDao = new UserDao(ChatAllListActivity.this);
		// 聊天记录 页面
		conversationFragment = new ChatConversationFragment();
		// 联系人 页面
		contactFragment = new EaseContactListFragment();
		conversationFragment
				.setConversationListItemClickListener(new ChatConversationClickListener(
						ChatAllListActivity.this));
		contactFragment.setContactListItemClickListener(new ChatContactClickListener(
				ChatAllListActivity.this));
		fragments = new Fragment[] { conversationFragment, contactFragment };
		// 显示第一个
		// 聊天记录为 第一个
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, conversationFragment)
				.add(R.id.fragment_container, contactFragment)
				.hide(contactFragment).show(conversationFragment).commit();

		// HX -注册广播
		registerContactReceiver();

		// Must be assigned before updateEmptyView runs, since this call and the event paths both
		// read it.
		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);


		// The empty state depends on the number of conversations, not on unread messages.
		int count = EMChatManager.getInstance().getAllConversations().size();
		

		updateEmptyView(count, listType);
	}

	/**
	 * Shows the empty layout when count is below 1 and picks the image and text by listType, the
	 * same way the title is chosen; for example, count 0 with type "2" shows the no-client image.
	 * Otherwise the layout is hidden.
	 */
	public void updateEmptyView(int count, String listType) {
		if (count < 1) {
			emptyLayout.setVisibility(View.VISIBLE);
			if (listType == null || listType.equals("1")) {
				emptyLayout.setErrorImage(R.drawable.ic_nomessage);
				emptyLayout.setErrorText("消息还没有到达地球");
			} else {
				emptyLayout.setErrorImage(R.drawable.ic_noclient);
				emptyLayout.setErrorText("还没任何消息哦");
			}
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/** 回调函数 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		// Each of the three events registered in onResume triggers a list refresh; any other event
		// falls to the default and is ignored.
		switch (event.getEvent()) {
		case EventNewMessage: // 收到新消息
		{
			// A new message means the list can no longer be empty, so the empty view is hidden
			// straight away, on the main thread, whichever thread delivered the event.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					emptyLayout.setVisibility(View.GONE);
				}
			});

			refreshConversations();
			break;
		}
		case EventOfflineMessage: {
			refreshConversations();
			break;
		}
		case EventConversationListChanged: {
			refreshConversations();
			break;
		}
		default:
			break;
		}
	}

	private void refreshConversations() {
		// ChatListRefresher is posted to the main thread with a reference to this activity,
		// whatever thread raised the event.
		runOnUiThread(new ChatListRefresher(ChatAllListActivity.this));
	}

	// 本地android 广播接收
	private void registerContactReceiver() {
		// Local broadcasts stay inside this app. The receiver listens for contact and group change
		// actions until onDestroy unregisters it.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_contact_changed");
		intentFilter.addAction("action_group_changed");
		contactReceiver = new ChatListReceiver(ChatAllListActivity.this);
		broadcastManager.registerReceiver(contactReceiver, intentFilter);
	}

	// 刷新ui
	@Override
	protected void onResume() {
		super.onResume();
		if (conversationFragment != null) {
			conversationFragment.refresh();
		}

		EaseUI.getInstance().pushActivity(this);

		// register the event listener when enter the foreground
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });

	}

	@Override
	protected void onStop() {
		// Undoes both the event listener registration and pushActivity from onResume, so chat
		// events stop once the screen is no longer visible.
		EMChatManager.getInstance().unregisterEventListener(this);
		EaseUI.getInstance().popActivity(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerContactReceiver in initViews, which is the only place
		// broadcastManager is set.
		broadcastManager.unregisterReceiver(contactReceiver);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed",
				accountRemoved);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Recomputes the unread count but discards the result, then reapplies the empty state from the
	 * current conversation count.
	 */
	public void refreshAll(){
		// 未读数
		getUnreadMessageCount();
		

			
			int count = EMChatManager.getInstance().getAllConversations()
					.size();
			updateEmptyView(count, listType);
		

	}

	/**
	 * 获取未读消息数
	 */
	public int getUnreadMessageCount() {
		// The total unread count minus the unread messages in chat room conversations; for
		// example, 10 unread overall with 3 in chat rooms gives 7.
		int unreadMsgCountTotal = EMChatManager.getInstance()
				.getUnreadMsgsCount();
		int chatroomUnreadMsgCount = 0;
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

}
