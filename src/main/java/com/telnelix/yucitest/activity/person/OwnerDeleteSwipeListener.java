/*
 * Reacts to a tap on an owner row's swipe menu by showing a confirmation dialog with the message
 * hidden. The cancel listener only dismisses the dialog, while the confirm listener receives the
 * row position and performs the deletion. The menu index is not read.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

class OwnerDeleteSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {
    final OwnerApproveActivity activity;

    OwnerDeleteSwipeListener(OwnerApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessageVisible(false);
        builder.setTitle("您确定要删除该业主信息吗?");
        builder.setPositiveButton("取消", new OwnerDeleteCancelListener(this));
        // The confirm action sits on the negative button and cancel on the positive one; both
        // listeners hold this object to reach the activity.
        builder.setNegativeButton("确定", new OwnerDeleteConfirmListener(this, position));
        builder.create().show();
        return true;
    }
}
