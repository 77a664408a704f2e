/*
 * Prefills the address edit form from the server. A reply with status SD0001 and a detail fills
 * the region label and the code, phone, name and address fields. It also stores the province, city
 * and area names on the activity so the dismiss handler starts from the loaded region. Failures
 * and other statuses leave the form as it was.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

class UpdateAddressLoadCallback extends ResponseCallback<ResponseBean<AddressInfo>> {

    final UpdateAddressActivity activity;

    UpdateAddressLoadCallback(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        
    }

    @Override
    public void onSuccess(ResponseBean<AddressInfo> response) {
        if(response.getStatus().equals("SD0001")) {
            if(response.getDetail() != null) {
                AddressInfo addressInfo = response.getDetail();
                // The region text is the three names appended with no separators, the same format
                // the dismiss handler uses. For example, A, B and C show as "ABC".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(addressInfo.getProvinceName());
                activity.selectedProvince = addressInfo.getProvinceName();
                stringBuilder.append(addressInfo.getCityName());
                activity.selectedCity = addressInfo.getCityName();
                stringBuilder.append(addressInfo.getAreaName());
                activity.selectedDistrict = addressInfo.getAreaName();
                activity.city_tv.setText(stringBuilder);
                activity.deliver_code.setText(addressInfo.getCode());
                activity.deliver_number.setText(addressInfo.getPhone());
                activity.deliver_name.setText(addressInfo.getName());
                activity.deliver_room.setText(addressInfo.getAddress());
                // The checkbox is only ever set to checked here. Any value other than "YES" leaves
                // its current state.
                if(addressInfo.getIsDefault().equals("YES")) {
                    activity.update_checkbox.setChecked(true);
                }
            }
        }
        
    }
}
