/*
 * Turns a tap on a child row of the laboratory expandable list into one DIFF extra and opens
 * InterpretationOfLaboratoryTestDetailActivity. Group and child positions are flattened in list
 * order, so the eight rows map to DIFF 0 to 7; for example group 2, child 1 gives 6.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class LaboratoryChildClickListener implements ExpandableListView.OnChildClickListener{
    final InterpretationOfLaboratoryTestActivity activity;

    LaboratoryChildClickListener(InterpretationOfLaboratoryTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // One Intent is built up front but started only when a known group/child pair matches; any
        // other pair leaves it unused and opens nothing.
        Intent intent = new Intent();

        // Group 0 rows send DIFF values 0 to 2, equal to their child position.
        if(groupPosition==0){
            switch (childPosition){
                case 0:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 0);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 1);
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 2);
                    activity.startActivity(intent);
                    break;
            }
        }else if(groupPosition==1){
            // Group 1 is offset by 3: child 0 gives 3, child 1 gives 4.
            switch (childPosition){
                case 0:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 3);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 4);
                    activity.startActivity(intent);
                    break;
            }
        }else if(groupPosition==2){
            // Group 2 is offset by 5: child 0 gives 5, child 1 gives 6.
            switch (childPosition){
                case 0:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 5);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 6);
                    activity.startActivity(intent);
                    break;
            }
        }else if(groupPosition==3){
            // Group 3 ignores childPosition and sends 7 for any child; the adapter gives this
            // group one row.
            intent.setClass(activity,InterpretationOfLaboratoryTestDetailActivity.class);
            intent.putExtra("DIFF", 7);
            activity.startActivity(intent);
        }
        // Returning false tells the ExpandableListView the click was not consumed here.
        return false;
    }
}
