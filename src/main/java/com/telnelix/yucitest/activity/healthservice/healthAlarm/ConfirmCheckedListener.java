/*
 * Handles the confirm click of the weekday popup: it dismisses the popup, joins the tags of the
 * checked boxes in user.weekCheckBoxes into a comma-separated string, and stores that string in
 * user.weekDays and the repeat text.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class ConfirmCheckedListener implements View.OnClickListener {

    final  PopupWindow popup ;
    final SetAlarmByUser user;

    ConfirmCheckedListener(SetAlarmByUser user,PopupWindow popup){
        this.user = user;
        this.popup = popup;
    }


    @Override
    public void onClick(View v) {
        // 关闭popwindow
        popup.dismiss();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < user.weekCheckBoxes.size(); i++) {
                    // 判断checkbox是否被选中
                    if (((CheckBox) user.weekCheckBoxes.get(i)).isChecked()) {
                        // 获取CheckBox对应的tag
                        sb.append(((CheckBox) user.weekCheckBoxes.get(i)).getTag());
                        sb.append(",");
                    }
                }
                // If no box is checked, sb stays empty, so weekDays and the repeat text keep their
                // earlier values; otherwise the trailing comma is cut, e.g. tags 1 and 3 give
                // "1,3".
                if (sb.length() != 0) {
                    user.weekDays = sb.substring(0, sb.length() - 1);
                    user.setRepeatText(user.weekDays);
                }
    }
}
