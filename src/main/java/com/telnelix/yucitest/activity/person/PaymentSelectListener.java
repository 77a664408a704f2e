/*
 * Applies a payment method picked in the dialog that PaymentListCallback opens. When the checked
 * method's code differs from the current one, it marks the order modified and stores the method on
 * the activity and on confirmOrder. It also shows the method's name and rebuilds the action area.
 * zfb gets a wait-to-pay layout with cancel and pay buttons, and hdfk gets its own layout with
 * cancel and submit buttons. Picking the current method changes nothing, and the dialog is always
 * dismissed.
 */
package com.telnelix.yucitest.activity.person;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.view.SelectDialog;

class PaymentSelectListener implements SelectDialog.OnSelectListener {

    final PaymentListCallback callback;

    PaymentSelectListener(PaymentListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSelected(SelectDialog who, int index, boolean isCheck) {
        if (isCheck) {
            ShopPayment newPayment = callback.activity.shopPayments.get(index);
            // Comparing codes skips the rebuild when the same method is picked again.
            if (!TextUtils.equals(callback.activity.selectedPayment.getCode(), newPayment.getCode())) {

                callback.activity.modified = true;
                callback.activity.selectedPayment = newPayment;
                callback.activity.confirmOrder.setShopPayment(callback.activity.selectedPayment);
                callback.activity.payTypeTv.setText(callback.activity.selectedPayment.getName());
                // Cleared first so that switching methods replaces the old buttons rather than
                // adding more; a code that is neither zfb nor hdfk leaves the area empty.
                callback.activity.actionLiner.removeAllViews();
                if (TextUtils.equals("zfb",
                        callback.activity.selectedPayment.getCode())) {
                    callback.activity.transactionStateTv.setText("待付款");
                    View orderDetailWaitPayView = LayoutInflater.from(
                            callback.activity.context).inflate(R.layout.order_detail_wait_pay, null);
                    callback.activity.actionLiner.addView(orderDetailWaitPayView);
                    ((Button) orderDetailWaitPayView.findViewById(R.id.cancelbt))
                            .setOnClickListener(callback.activity);
                    // payButton is the activity's own field, not a view from the inflated layout,
                    // and it gets the activity as its listener, like the cancel button.
                    callback.activity.payButton.setOnClickListener(callback.activity);
                } else if (TextUtils.equals("hdfk",
                        callback.activity.selectedPayment.getCode())) {
                    callback.activity.transactionStateTv.setText("待发货--货到付款");
                    View orderDetailHdfkView = LayoutInflater.from(
                            callback.activity.context).inflate(R.layout.order_detail_hdfk, null);
                    callback.activity.actionLiner.addView(orderDetailHdfkView);
                    ((Button) orderDetailHdfkView.findViewById(R.id.cancelbt))
                            .setOnClickListener(callback.activity);
                    ((Button) orderDetailHdfkView.findViewById(R.id.submit))
                            .setOnClickListener(callback.activity);
                }
            }
        }
        who.dismiss();
    }
}
