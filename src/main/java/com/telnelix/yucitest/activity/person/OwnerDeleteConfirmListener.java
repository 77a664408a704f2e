/*
 * Runs when the user confirms deleting an owner entry. After dismissing the dialog, it finds the
 * default entry and calls deleteHouse with the chosen entry's id and a flag saying whether that
 * entry is the default.
 */
package com.telnelix.yucitest.activity.person;

import android.content.DialogInterface;

import com.telnelix.yucitest.mode.OwnerListBean;

class OwnerDeleteConfirmListener implements DialogInterface.OnClickListener {
    final OwnerDeleteSwipeListener owner;
    final int position;

    OwnerDeleteConfirmListener(OwnerDeleteSwipeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 判断删除的是否是默认的房号
        OwnerListBean finalEntity = owner.activity.owners.get(0);
        for (int i = 0; i < owner.activity.owners.size(); i++) {
            if (null != owner.activity.owners.get(i).getIsdefault()) {
                if (owner.activity.owners.get(i).getIsdefault().equals("YES")) {
                    finalEntity = owner.activity.owners.get(i);
                }
            }
        }
        // position was captured when the dialog opened, so it must still point at the same entry
        // in owners.
        if (owner.activity.owners.get(position).getId().equals(finalEntity.getId())) {
            owner.activity.deleteHouse(owner.activity.owners.get(position).getId(), true);
        } else {
            owner.activity.deleteHouse(owner.activity.owners.get(position).getId(), false);
        }
    }
}
