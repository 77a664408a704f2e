/*
 * Handles the confirm click of a popup with four wheels. It dismisses the popup and looks up each
 * wheel's current index in user.dateOptions. The four choices are stored in firstDate, secondDate,
 * thirdDate and fifthDate, with the fourth wheel feeding fifthDate. It then builds a
 * comma-separated list without repeats and shows it in user.dateText.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.view.View;
import android.widget.PopupWindow;

import com.telnelix.yucitest.widget.wheelview.WheelView;

class WheelConfirmListener implements View.OnClickListener {
    final SetAlarmByUser user;
    final PopupWindow popup;
    final WheelView firstWheel;
    final WheelView secondWheel;
    final WheelView thirdWheel;
    final WheelView fourthWheel;

    WheelConfirmListener(SetAlarmByUser user, PopupWindow popup, WheelView firstWheel, WheelView secondWheel, WheelView thirdWheel, WheelView fourthWheel){
        this.user = user;
        this.popup = popup;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
        this.fourthWheel = fourthWheel;
    }


    @Override
    public void onClick(View v) {
        // 关闭popwindow
        popup.dismiss();
        user.firstDate = (String) user.dateOptions.get(firstWheel.getCurrentItem());
        user.secondDate = (String) user.dateOptions.get(secondWheel.getCurrentItem());
        user.thirdDate = (String) user.dateOptions.get(thirdWheel.getCurrentItem());
        user.fifthDate = (String) user.dateOptions.get(fourthWheel.getCurrentItem());

        StringBuilder sb = new StringBuilder();
        // A choice is added only if it is not null, not "无", and equal to no later choice, so a
        // repeated value appears once, at its last position; e.g. choices A, B, A, 无 give "B,A".
        if (user.firstDate != null && !user.firstDate.equals("无") && !user.firstDate.equals(user.secondDate)
                && !user.firstDate.equals(user.thirdDate) && !user.firstDate.equals(user.fifthDate)) {
            sb.append(user.firstDate + ",");
        }
        if (user.secondDate != null && !user.secondDate.equals("无") && !user.secondDate.equals(user.thirdDate)
                && !user.secondDate.equals(user.fifthDate)) {
            sb.append(user.secondDate + ",");
        }
        if (user.thirdDate != null && !user.thirdDate.equals("无") && !user.thirdDate.equals(user.fifthDate)) {
            sb.append(user.thirdDate + ",");
        }
        if (user.fifthDate != null && !user.fifthDate.equals("无")) {
            sb.append(user.fifthDate + ",");
        }
        // When every choice is null or "无", result stays empty and dateText is cleared.
        String result = "";
        if (sb.length() > 0) {
            result = sb.substring(0, sb.length() - 1).toString();
        }

        user.dateText.setText(result);
    }
}
