/*
 * Screen that lists laboratory test items in an expandable list. onCreate sets the layout, a
 * centered title and a left button with the back drawable, then calls setupListView. That method
 * binds a LaboratoryExpandableListAdapter and a LaboratoryChildClickListener to the list, giving
 * both this activity.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

/**
 * 解读化验单
 */

public class InterpretationOfLaboratoryTestActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpretation_of_laboratory_test);
        setCenterTitle("解读化验单");
        setLeftButton(0,R.drawable.back);
        // This call must come after setContentView, because findViewById searches the layout set
        // there.
        setupListView();
    }
    private void setupListView() {
        ExpandableListView laboratoryListView = (ExpandableListView) findViewById(R.id.three_general_listview);
        LaboratoryExpandableListAdapter mAdapter = new LaboratoryExpandableListAdapter(this);
        laboratoryListView.setAdapter(mAdapter);
        laboratoryListView.setOnChildClickListener(new LaboratoryChildClickListener(this));
    }

}
