/*
 * Save-button handler for the add screen: it checks the form, then inserts a new medicine or
 * updates an existing one. The checks run in a fixed order: name, symptoms, production date,
 * expiry date, then the order of the two dates. Only the first failing check shows a toast, and
 * nothing is sent. A mode of "0" leads to insertMedicine with userId, and any other mode leads to
 * updateMedicine with id.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.view.View;
import android.widget.Toast;

 class HealthFamilyAddSubmitListener implements View.OnClickListener {
	   final HealthFamilyAddActivity  activity;
     HealthFamilyAddSubmitListener(HealthFamilyAddActivity items) {
    	 activity=items;
	}
   	@Override
	public void onClick(View v) {
		// 判断数据是否为空
		if (activity.mode.equals("0")) {// 新增
			// trim() makes a name made only of spaces count as empty.
			if (activity.nameEdit.getText().toString().trim().equals("")) {
				Toast.makeText(activity, "药品名不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.baseInfoEdit.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "主治症状不能为空", Toast.LENGTH_SHORT).show();
			} else if (activity.createTimeView.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "生产日期不能为为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.validityView.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "有效日期不能为为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.compareDates(
					activity.createTimeView.getText().toString(),
					activity.validityView.getText().toString()) != -1) {
				// Any result other than -1 from compareDates(production, expiry) stops the save,
				// so -1 is the only result that lets it proceed.
				Toast.makeText(activity, "有效日期无效", Toast.LENGTH_SHORT).show();
			}
			else if (activity.mode.equals("0")) {// 新增
				// New entries are tied to the current userId, and the third argument is always an
				// empty string.
				activity.insertMedicine(activity.userId, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText()
						.toString(), activity.validityView.getText().toString(),activity.baseInfoEdit.getText().toString());
			} else {
				activity.updateMedicine(activity.id,activity.nameEdit.getText().toString(), "", activity.createTimeView.getText()
						.toString(), activity.validityView.getText().toString(),activity.baseInfoEdit.getText().toString());
			}
		} else {// 修改
			// 判断数据是否为空
			if (activity.nameEdit.getText().toString().trim().equals("")) {
				// The edit path runs the same checks with the same messages as the add path, so a
				// change to one should be copied to the other.
				Toast.makeText(activity, "药品名不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.baseInfoEdit.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "主治症状不能为空", Toast.LENGTH_SHORT).show();
			} else if (activity.createTimeView.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "生产日期不能为为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.validityView.getText().toString().trim()
					.equals("")) {
				Toast.makeText(activity, "有效日期不能为为空", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.compareDates(
					activity.createTimeView.getText().toString(),
					activity.validityView.getText().toString()) != -1) {
				Toast.makeText(activity, "有效日期无效", Toast.LENGTH_SHORT).show();
			}
			else if (activity.mode.equals("0")) {
				activity.insertMedicine(activity.userId, activity.nameEdit.getText().toString(), "", activity.createTimeView.getText()
						.toString(), activity.validityView.getText().toString(),activity.baseInfoEdit.getText().toString());
			} else {
				// Edit mode sends the medicine id in place of userId. The third argument is again
				// empty.
				activity.updateMedicine(activity.id,activity.nameEdit.getText().toString(), "", activity.createTimeView.getText()
						.toString(), activity.validityView.getText().toString(),activity.baseInfoEdit.getText().toString());
			}
		}
	}
}
