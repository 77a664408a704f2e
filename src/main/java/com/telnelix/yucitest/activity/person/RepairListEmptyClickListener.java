/*
 * Tap handler for the repair list's empty layout that restarts the pull-to-refresh; the failure
 * callback makes the layout clickable.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

//RepairListEmptyClickListener.java（维修列表空状态点击监听器）
//处理维修列表为空时的点击事件

class RepairListEmptyClickListener implements View.OnClickListener {

  final RepairListFragment fragment;

  RepairListEmptyClickListener(RepairListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.refreshView.startRefreshing();
  }
}
