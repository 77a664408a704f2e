/*
 * Starting screen of self-diagnosis: the user chooses gender, age and a front or back view, then
 * taps a body part. The gender radio buttons and the slide switch update gender and bodyType and
 * push both to BodyPartView.setBodyType. Tapping the age field or its layout stores the current
 * age in AgeTipUpdater.defaultAge and opens SelectedAgeActivity with request code 99;
 * onActivityResult writes the returned age back. Part taps go to SymptomBodyPartSelectListener,
 * and a result for request code 100 clears the selected part.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.view.BodyPartView;
import com.telnelix.yucitest.view.SlideSwitch;

/**
 * 症状定位主界面
 * 按部位查找症状
 */
public class SymptomBodyPartReviewActivity extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SlideSwitch.OnCheckedChangeListener {
	
	/**
	 * 年龄编辑
	 */
	private EditText selectAge;
	/**
	 * 年龄选择布局
	 */
	private LinearLayout ageLayout;
	/**
	 * 人体位置显示界面
	 */
	private BodyPartView bodyPartView;
	/**
	 * 是否是男同志
	 */
	private RadioButton man_rb;
	/**
	 * 女同志
	 */
	private RadioButton woman_rb;
	/**
	 * 左右滑动选择开关状态(前面:背面)
	 */
	private SlideSwitch slideSwitch;
	/**
	 * 性别,2:男,1:女
	 */
	int gender = 2;
	
	/**
	 * Shown as "25岁" until a picked age replaces it.
	 */
	int age = 25;
	/**
	 * 选择界面类型，前面还是背面
	 */
	private int bodyType = 1;

	/**
	 * Text colours: the checked gender button gets woColor (white), the other gets baColor (title
	 * bar colour).
	 */
	private int woColor;
	private int baColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {//实现加载页面元素功能
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bitmap_decode);
		initViews();//加载页面元素
	}
	
	private void initViews(){
		woColor = getResources().getColor(R.color.white);
		baColor = getResources().getColor(R.color.titlebar_background_color);

		ageLayout = (LinearLayout) findViewById(R.id.selectedAgeLayout);

		slideSwitch = (SlideSwitch) findViewById(R.id.btn_turn);

		setCenterTitle("自我诊断");
		setLeftButton(0,R.drawable.back,new SymptomReviewCloseListener(this));

		selectAge = (EditText) findViewById(R.id.selectedAge);//获取ID为selectedAge的EditText Java端示例
		man_rb = (RadioButton) findViewById(R.id.man_rb);
		woman_rb = (RadioButton) findViewById(R.id.woman_rb);
		selectAge.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		selectAge.setText(age + "岁");
		
		slideSwitch.setOnCheckedChangeListener(this);
		man_rb.setOnCheckedChangeListener(this);
		woman_rb.setOnCheckedChangeListener(this);
		
		bodyPartView = (BodyPartView) findViewById(R.id.imageView2);
		bodyPartView.getSelectPart();
		
		// Initial figure: gender 2 (male) and bodyType 1.
		bodyPartView.setBodyType(gender, bodyType);
		
		bodyPartView.setOnBodyPartSelectListener(new SymptomBodyPartSelectListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 clears the body view whatever the result code or data, and skips the age
		// update.
		if (requestCode == 100) {
			bodyPartView.clearSelection();	//清空人体视图选中的部位
			return;
		}
		if (data == null) {
			return;
		}
		// Any other request with data updates age; a missing "age" extra reads as 0 and is shown
		// as "0岁".
		age = data.getExtras().getInt("age");

		selectAge.setText(age + "岁");
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		// Only the newly checked button acts: the age text is refreshed and the body view is given
		// the new gender.
		if (isChecked) {
			switch (arg0.getId()) {
			case R.id.man_rb:
				gender = 2;
				man_rb.setTextColor(woColor);
				woman_rb.setTextColor(baColor);
				break;
			case R.id.woman_rb:
				gender = 1;
				man_rb.setTextColor(baColor);
				woman_rb.setTextColor(woColor);
				break;
			}
			selectAge.setText(age + "岁");
			bodyPartView.setBodyType(gender, bodyType);
		}
	}
	
	@Override
	public void onCheckedChanged2(boolean isChecked) {
		if (isChecked) {
			bodyType = 2;
			bodyPartView.setBodyType(gender, bodyType);
		} else {
			bodyType = 1;
			bodyPartView.setBodyType(gender, bodyType);
		}
	}
	
	/**
	 * Both the age field and its surrounding layout open the picker the same way.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.selectedAge:
			Intent intent = new Intent();
			intent.setClass(this, SelectedAgeActivity.class);
			AgeTipUpdater.defaultAge = age;
			startActivityForResult(intent, 99);
			break;
		case R.id.selectedAgeLayout:
			Intent intent2 = new Intent();
			intent2.setClass(this, SelectedAgeActivity.class);
			AgeTipUpdater.defaultAge = age;
			startActivityForResult(intent2, 99);
			break;
		}

	}
}
