/*
 * Applies a payment choice from the selection dialog. Position indexes shopPayments directly
 * because the dialog rows are built in that order. The dialog closes whether or not a row was
 * selected.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.view.SelectDialog;

@SuppressWarnings("Convert2Diamond")
class PaymentMethodPickedListener implements SelectDialog.OnSelectListener {
	final PaymentMethodsCallback parent;

	PaymentMethodPickedListener(PaymentMethodsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSelected(SelectDialog dialog, int position, boolean isSelected) {
		if (isSelected) {
			// refresh selected payment
			parent.activity.selectedPayment = parent.activity.shopPayments.get(position);
			parent.activity.payTypeTv.setText(parent.activity.selectedPayment.getName());
		}
		dialog.dismiss();
	}
}
