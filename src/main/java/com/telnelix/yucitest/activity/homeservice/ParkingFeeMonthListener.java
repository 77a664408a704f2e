/*
 * Applies a 3-, 6- or 12-month choice from ParkingFeeDetailActivity's pay popup by setting
 * duration, unitPrice and the total shown in totalPriceTv. Any other view only closes the popup.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;

class ParkingFeeMonthListener implements View.OnClickListener  {
	final ParkingFeeDetailActivity activity;
	ParkingFeeMonthListener(ParkingFeeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ViewUtils briefly disables the clicked button, and the popup closes before the choice is
		// applied.
		ViewUtils.disableTemporarily(v);
		activity.payPopup.dismiss();
		switch (v.getId()) {
			case R.id.three_month_btn:
				activity.durationTv.setText("3个月");
				activity.duration = 3;
				// unitPrice holds the total for the whole period, not one month. For example, a
				// parkingAmount of 150 over 3 months gives 450, shown as the formatted amount
				// followed by 元.
				activity.unitPrice = activity.parkingAmount * activity.duration;
				activity.totalPriceTv.setText(StringUtils.formatMoney(activity.unitPrice) + "元");
				break;
			case R.id.six_month_btn:
				activity.durationTv.setText("6个月");
				activity.duration = 6;
				activity.unitPrice = activity.parkingAmount * activity.duration;
				activity.totalPriceTv.setText(StringUtils.formatMoney(activity.unitPrice) + "元");
				break;
			case R.id.twelve_month_btn:
				activity.durationTv.setText("12个月");
				activity.duration = 12;
				activity.unitPrice = activity.parkingAmount * activity.duration;
				activity.totalPriceTv.setText(StringUtils.formatMoney(activity.unitPrice) + "元");
				break;
			default:
				break;
		}
	}
}
