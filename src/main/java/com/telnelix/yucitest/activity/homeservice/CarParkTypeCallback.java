/*
 * Receives the car park charge types for the online payment screen and stores them on the
 * activity. It then rebuilds the popup's option rows from them and opens the popup under
 * totalView.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.CarParkType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import java.util.List;

import com.squareup.okhttp.Request;

class CarParkTypeCallback
    extends ResponseCallback<ResponseBean<List<CarParkType>>>
{

    final PayOnlineContentActivty activity;

    CarParkTypeCallback(PayOnlineContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.postToast("数据或网络异常");
    }

    @Override
    public void onSuccess(ResponseBean<List<CarParkType>> t) {
        // Only status SD0001 is acted on. Any other status, or a null or empty list, changes no
        // rows and shows no popup.
        if (t.getStatus().equals("SD0001")) {
            activity.carParkTypes = t.getDetail();
            if (activity.carParkTypes != null && activity.carParkTypes.size() > 0) {

                // Clearing first keeps row positions equal to carParkTypes indices, which
                // CarParkPopupItemClickListener relies on when it calls carParkTypes.get(i).
                activity.monthOptions.clear();
                for(CarParkType type : activity.carParkTypes) {
                    String typeName = type.getChargeType();
                    float monney = type.getChargeNumber();
                    // Each row reads type name, two spaces, then the charge as a float, e.g. a
                    // charge of 100 shows as "100.0".
                    activity.monthOptions.add(typeName + "  " + monney);
                }

                activity.showMonthPopup(activity.totalView);
            }
        }
    }

}
