/*
 * Receives the user's payment record for PayOnlineContentActivty, stores it as payMessage and
 * fills the screen according to its payment type. A COMPAY_2 record shows the car number and
 * expiry. A COMPAY_1 record shows the monthly price and expiry and prices the months already
 * selected. Any other type, or a null record, gets a toast, and a failed request is only logged.
 */
package com.telnelix.yucitest.activity.homeservice;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class PayMessageCallback
    extends ResponseCallback<ResponseBean<UserPayMessage>>
{

    final PayOnlineContentActivty activity;

    PayMessageCallback(PayOnlineContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("缴费错误:", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<UserPayMessage> t) {
        if ("SD0001".equals(t.getStatus())) {
            activity.payMessage = t.getDetail();

            // Testing payMessage and its type for null before equals sends a missing record or
            // type to the toast branch instead of throwing.
            if (activity.payMessage!=null&&activity.payMessage.getPaymentType()!=null&&activity.payMessage.getPaymentType().equals("COMPAY_2")) {
                activity.amountView.setText(activity.payMessage.getCarNumber()+"");
                activity.hintView.setText(activity.payMessage.getExpirationTime()+"");
            }else{
                if (activity.payMessage!=null&&activity.payMessage.getPaymentType()!=null&&activity.payMessage.getPaymentType().equals("COMPAY_1")) {
                    activity.monthsView.setText(activity.payMessage.getCondofeePrice()+"元");
                    activity.hintView.setText(activity.payMessage.getExpirationTime()+"");
                    // The amount is months times the condo fee parsed as a float, e.g. 3 months at
                    // "120" gives 360.0元. A fee string that does not parse throws
                    // NumberFormatException.
                    activity.noteView.setText(activity.months*Float.parseFloat(activity.payMessage.getCondofeePrice())+"元");
                    activity.money=activity.months*Float.parseFloat(activity.payMessage.getCondofeePrice());
                }else{
                    activity.postToast("缴费信息为空");
                }
            }
        }
        else {
            activity.postToast(ErrorMessages.getMessage(t.getStatus()));
        }
    }

}
