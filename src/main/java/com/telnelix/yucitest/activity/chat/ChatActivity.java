/*
 * Hosts a one-to-one chat screen built on the EaseUI chat fragment. setupViews reads the peer id
 * from the intent and picks a title from the shop name, the stored nick or the raw id. It then
 * adds the fragment, passing the intent extras as its arguments. A static instance points at the
 * live screen until onDestroy clears it, and a new intent for another peer replaces the screen.
 */
package com.telnelix.yucitest.activity.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseChatFragment;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;

public class ChatActivity extends BaseActivity {

	public static ChatActivity instance;

	/** 聊天人 */
	String userId;

	/** 公司名 */
	String shopName;
	
	
	String from;
	
	/** 环信的 聊天界面 */
	private EaseChatFragment chatFragment;
	

	/** 用户dao */
	private UserDao userDao;

	private EaseUser easeUser;

	void setupViews() {
		userDao = new UserDao(ChatActivity.this);
		instance = this;
		userId = getIntent().getExtras().getString("userId");
		// The user table is queried with the lower-cased id, while the title fallback below uses
		// the id as given.
		easeUser = userDao.getUser(userId.toLowerCase());

		// A null from (no FORM extra) gets a back button that opens the home screen. Launches from
		// the chat lists set FORM and get setLeftButton without a listener.
		if (from == null) {
			setLeftButton(0, R.drawable.back, new ChatBackClickListener(this));
		} else {
			setLeftButton(0, R.drawable.back);
		}

		// 判断其他方的名称
		if (shopName != null) {
			setCenterTitle(shopName);
		} else if (easeUser != null && easeUser.getNick() != null) {
			setCenterTitle(easeUser.getNick());
		} else {
			setCenterTitle(userId);
		}

		// 聊天界面
		chatFragment = new EaseChatFragment();

		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// 保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
		if (userId.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EaseUI.getInstance().getNotifier().reset();
	}

	public void back(View view) {
		finish();
	}
}
