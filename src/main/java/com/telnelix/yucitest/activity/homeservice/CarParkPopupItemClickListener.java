/*
 * Handles a tap on a row of PayOnlineContentActivty's popup list. It writes the chosen position,
 * its label and the derived amount back into the activity's shared fields, then closes the popup.
 * The activity's pickType picks the meaning of a row: with 1 a row is a duration, otherwise it is
 * a car park charge type. monthOptions and carParkTypes must therefore hold the rows for the
 * current mode before the popup opens.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class CarParkPopupItemClickListener
    implements AdapterView.OnItemClickListener
{

    final PayOnlineContentActivty activity;
	final PopupWindow popupWindow;

    CarParkPopupItemClickListener(PayOnlineContentActivty activity, PopupWindow popupWindow) {
        this.activity = activity;
		this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectedIndex = i;
        activity.remark = activity.monthOptions.get(i);

        if (activity.pickType == 1) {
            // Row i stands for (i + 1) * 3 months, so row 0 gives 3, row 1 gives 6 and row 3 gives
            // 12.
            activity.months = (i + 1) * 3;
            activity.pickTimeView.setText(activity.monthOptions.get(i));
            // payType 1 prices the months at the condo fee, e.g. 6 months at "2.5" gives 15.0元.
            // payType 2 uses the car type chosen earlier and leaves money and the note as they
            // were while none is chosen.
            if (activity.payMessage != null && activity.payType == 1) {
                activity.noteView.setText((activity.months * (Float.parseFloat(activity.payMessage.getCondofeePrice())))+"元");
                activity.money = activity.months * (Float.parseFloat(activity.payMessage.getCondofeePrice()));
            } else if (activity.payMessage != null && activity.payType == 2) {
                if(activity.selectedCarType != null) {
                    activity.money = activity.months * activity.selectedCarType.getChargeNumber();
                    activity.noteView.setText((activity.months * activity.selectedCarType.getChargeNumber()) + "元");
                }
            }
        } else {
            if (activity.payMessage != null && activity.payType == 2) {
                if (activity.carParkTypes != null && activity.carParkTypes.size() != 0) {
                    // In the other mode the row is a car park type, stored so later duration picks
                    // can price against it. The current months are repriced with its charge, e.g.
                    // 3 months at 100.0 gives 300.0元.
                    activity.selectedCarType = activity.carParkTypes.get(i);

                    activity.totalView.setText(activity.carParkTypes.get(i).getChargeType());
                    activity.monthsView.setText(activity.carParkTypes.get(i).getChargeNumber() + "元");
                    activity.noteView.setText((activity.months * activity.carParkTypes.get(i).getChargeNumber()) + "元");
                    activity.money = (activity.months * activity.carParkTypes.get(i).getChargeNumber());
                }
            }
        }

	    // The popup is closed after the fields are updated, in every branch.
	    if (popupWindow.isShowing()) {
		    popupWindow.dismiss();
	    }
    }

}
