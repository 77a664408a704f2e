/*
 * Positive-button handler for the delete-confirmation dialog: it looks up the medicine at the
 * stored list position and asks the activity to delete it by id.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {  
	final int position;
	final HealthFamilyItemLongClickListener owner;
	DeleteConfirmListener(HealthFamilyItemLongClickListener items,int paramInt) {
		owner=items;
		position=paramInt;
	}
    @Override  
    public void onClick(DialogInterface dialog, int which) {  
        // 点击"确认"后的操作
    	List<String> strings= new ArrayList<String>();
    	// The id is read when the button is pressed, so position must still be a valid index into
    	// medicineList at that moment.
    	strings.add(owner.activity.medicineList.get(position).getId());
    	// The position goes along with the one-element id list so the delete result can be matched
    	// to this row.
    	HealthFamilyActivity.callDeleteChests(owner.activity, (ArrayList<String>) strings, position);
    	
    }  
}
