/*
 * Selection listener for a payment dialog on the order detail screen. A checked pick sets
 * selectedPayment from shopPayments by index, shows its name, marks the order modified and copies
 * the code into confirmOrder's payment. It then relabels payButton for the zfb and hdfk codes. The
 * dialog is dismissed whether or not a row was checked.
 */
package com.telnelix.yucitest.activity.person;

import android.view.LayoutInflater;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.SelectDialog;

class PaymentPickerListener implements SelectDialog.OnSelectListener {

    final MyOrderDetailActivity activity;

    PaymentPickerListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(SelectDialog who, int index, boolean isCheck) {
        if (isCheck) {
            // index is a position in shopPayments, so the dialog rows must follow that list's
            // order.
            activity.selectedPayment = activity.shopPayments.get(index);
            activity.payTypeTv.setText(activity.selectedPayment.getName());
            activity.modified = true;
            activity.confirmOrder.getShopPayment().setCode(activity.selectedPayment.getCode());
            activity.confirmOrder.getShopPayment().getCode();

            LayoutInflater.from(activity.context).inflate(
                    R.layout.order_detail_wait_pay, null);
            if (activity.selectedPayment.getCode().equals("zfb")) {
                if (activity.payButton != null) {
                    activity.payButton.setText("去支付");
                }
            } else if (activity.selectedPayment.getCode().equals("hdfk")) {
                if (activity.payButton != null) {
                    activity.payButton.setText("确认下单");
                }
            }
        }
        who.dismiss();
    }
}
