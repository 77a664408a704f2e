/*
 * Selection handler for the payment dialog. A checked pick stores the ShopPayment at that position
 * of shopPayments as selectedPayment and shows its name in payTypeTv; the dialog closes either
 * way.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.view.SelectDialog;

class PaymentPickerListener implements SelectDialog.OnSelectListener {
  final BalanceActivity activity;

  PaymentPickerListener(BalanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelected(SelectDialog dialog, int position, boolean isChecked) {
    if (isChecked) {
      activity.selectedPayment = (ShopPayment) activity.shopPayments.get(position);
      activity.payTypeTv.setText(activity.selectedPayment.getName());
    }
    dialog.dismiss();
  }
}
