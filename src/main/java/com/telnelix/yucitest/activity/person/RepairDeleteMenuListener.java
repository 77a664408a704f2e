/*
 * Swipe-menu click handler for the repair list that asks for confirmation in a CustomDialog before
 * deleting; the tapped position is handed to DeleteConfirmListener, which starts the delete.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

//RepairDeleteMenuListener.java（维修删除菜单监听器）
//处理维修列表项删除菜单的点击事件

class RepairDeleteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final RepairListFragment fragment;

    RepairDeleteMenuListener(RepairListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

    CustomDialog.Builder customBuilder = new CustomDialog.Builder(
        fragment.getActivity());
    customBuilder.setTitle("提示\n确定要删除么?");
    customBuilder.setMessageVisible(false);
    // The positive slot carries the 取消 label with the cancel listener, and the negative slot
    // carries 确定 with the confirm listener.
    customBuilder.setPositiveButton("取消",
        new DeleteCancelListener(this));
    customBuilder.setNegativeButton("确定",
        new DeleteConfirmListener(this, position));
    customBuilder.create().show();
    return true;
  }
  }
