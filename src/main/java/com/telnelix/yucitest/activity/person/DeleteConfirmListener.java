/*
 * Click handler for the confirm button of the repair delete dialog: it stores the tapped row in
 * the fragment's deletingPosition before calling deleteRepair with that row's id, because
 * RepairDeleteCallback later removes whichever row that field names, and then it closes the
 * dialog.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

//DeleteConfirmListener.java（删除确认监听器）
//处理删除确认对话框确认按钮的点击事件

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final RepairDeleteMenuListener parent;
    final int position;

    DeleteConfirmListener(RepairDeleteMenuListener parent, int position) {
      this.parent = parent;
      this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    ((RepairListFragment) parent.fragment).deletingPosition = position;
    ((RepairListFragment) parent.fragment).deleteRepair(((RepairListFragment) parent.fragment).repairs.get(position).getId());
    dialog.dismiss();
  }
  }
