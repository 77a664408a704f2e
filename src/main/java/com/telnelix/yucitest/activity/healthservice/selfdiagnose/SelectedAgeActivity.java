/*
 * Age picker screen: it shows an AgeHorizontalSelectView and hands that view, with this activity,
 * to the listener on the title bar's commit button.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.view.AgeHorizontalSelectView;

/**
 * 选择年龄界面
 */
public class SelectedAgeActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_age);
		
		// Looked up after setContentView, which must come first for the view to be found.
		AgeHorizontalSelectView selectSeekBar = (AgeHorizontalSelectView) findViewById(R.id.seekBar);

		setCenterTitleRes(R.string.select_age);
		setLeftButton(0,R.drawable.back);
		setRightButton(R.string.commit_btn,0, new SelectedAgeConfirmClickListener(this,selectSeekBar));

	}

}
