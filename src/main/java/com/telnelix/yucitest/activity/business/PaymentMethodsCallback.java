/*
 * Stores the shop's payment methods and, when asked, shows a selection dialog of their names; a
 * separate listener applies the pick. A null or empty list gives a toast instead.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class PaymentMethodsCallback extends ResponseCallback<ResponseBean<List<ShopPayment>>> {
	final BalanceActivity activity;
	/**
	 * When false, the callback only refreshes shopPayments and shows no dialog.
	 */
	final boolean showDialog;

	PaymentMethodsCallback(BalanceActivity activity, boolean dialog) {
		super();
		this.activity = activity;
		this.showDialog = dialog;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<List<ShopPayment>> response) {
		// Assigned before the check, so a null or empty result also replaces the previous list.
		activity.shopPayments = response.getDetail();
		if (activity.shopPayments != null && activity.shopPayments.size() > 0) {
			if (showDialog) {
				List<Map<String, Object>> payments = new ArrayList<Map<String, Object>>();
				for (ShopPayment payment : activity.shopPayments) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", payment.getName());
					// Every row starts unselected; the current choice's name is passed separately,
					// or a fixed label when nothing has been picked yet.
					map.put("isSelected", false);
					payments.add(map);
				}
				new SelectDialog(activity.context, payments, "支付方式", activity.selectedPayment == null ? "在线支付" : activity.selectedPayment.getName()).showSelectDialog().setOnSelectListener(new PaymentMethodPickedListener(this));
			}
		} else {
			activity.postToast("该商家没有配置支付方式");
		}
	}
}
