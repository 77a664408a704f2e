/*
 * Click handler for the cancel button of the repair delete confirmation dialog; it only closes the
 * dialog, so no request is sent and the list stays as it is.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

//DeleteCancelListener.java（删除取消监听器）
//处理删除确认对话框取消按钮的点击事件

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final RepairDeleteMenuListener parent;

    DeleteCancelListener(RepairDeleteMenuListener parent) {
      this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  }
