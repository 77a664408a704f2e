/*
 * Opens a chat with one of the shop's service accounts picked in a SelectDialog. The picked row's
 * name is looked up in userMap to get the account id, which is then lowercased. That id is
 * inserted or updated as an EaseUser through userDao and passed to ChatActivity_ with a display
 * name and chat type.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;

import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.activity.chat.ChatActivity_;
import com.telnelix.yucitest.view.SelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ServiceChatPickerListener implements SelectDialog.OnSelectListener {
  final ShopProductListActivity activity;
  final HashMap userMap;
  final List userList;

  ServiceChatPickerListener(ShopProductListActivity activity, HashMap userMap, List userList) {
    this.activity = activity;

    this.userMap = userMap;

    this.userList = userList;
  }

  @Override
  public void onSelected(SelectDialog dialog, int position, boolean isChecked) {
    if (isChecked) {
      // Each userList element is read as a Map with a name key; a missing name or userMap entry
      // throws NullPointerException at toString.
      String userId = userMap.get(((Map<String, Object>) userList.get(position)).get(
          "name").toString()).toString();
      EaseUser user = new EaseUser(userId.toLowerCase());
      Intent intent = new Intent(activity, ChatActivity_.class);
      intent.putExtra("userId", userId.toLowerCase());
      user.setUsername(userId.toLowerCase());
      // The suffix counts from 1, so position 0 ends in 1; the same text is sent as ShopName.
      user.setNick(activity.shopDetail.getName() + "店铺客服" + (position + 1));
      user.setAvatar(activity.shopDetail.getAvatar());
      if (activity.userDao.contains(userId.toLowerCase())) {
        activity.userDao.update(user);
      } else {
        activity.userDao.insert(user);
      }
      intent.putExtra("ShopName", activity.shopDetail.getName() + "店铺客服" + (position + 1));
      intent.putExtra("chatType", 1);
      // 表示是从哪个界面跳转
      intent.putExtra("FORM", "2");
      activity.startActivity(intent);
    }
    dialog.dismiss();
  }
}
