/*
 * When the popup is dismissed, city_tv shows selectedProvince, selectedCity and selectedDistrict
 * joined with no separator. A null part appears as the text "null".
 */
package com.telnelix.yucitest.activity.person;

import android.widget.PopupWindow;

class UpdateAddressDismissListener implements PopupWindow.OnDismissListener {
    
    final UpdateAddressActivity activity;

    UpdateAddressDismissListener(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.city_tv.setText(activity.selectedProvince + activity.selectedCity + activity.selectedDistrict);
        
    }
}
