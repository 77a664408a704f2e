/*
 * Negative-button handler for the delete-confirmation dialog; it keeps the long-click listener
 * that built it, but a press does nothing.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {  
	final HealthFamilyItemLongClickListener owner;
	CancelDeleteListener(HealthFamilyItemLongClickListener items) {
		owner=items;
	}
    @Override  
    public void onClick(DialogInterface dialog, int which) {  
        // 点击"否"后的操作,这里不设置没有任何操作
    }  
}
