/*
 * Long-press handler for the medicine list that asks the user to confirm deleting the pressed row.
 * The Yes button gets a DeleteConfirmListener holding the row position, and No gets a
 * CancelDeleteListener.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

 class HealthFamilyItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final HealthFamilyActivity activity;
        HealthFamilyItemLongClickListener(HealthFamilyActivity paramHealthFamilyActivity) {
        	activity=paramHealthFamilyActivity;
		}
		@Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
            builder.setMessage("是否删除选择的药品？");  
            builder.setPositiveButton("是", new DeleteConfirmListener(this,position));  
            builder.setNegativeButton("否", new CancelDeleteListener(this));  
            builder.show();
            // Returning true marks the long press as handled, so no ordinary item click follows
            // it.
            return true;
        }
    }
