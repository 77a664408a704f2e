/*
 * Stores the shop's payment methods on the order detail activity. When built with showPicker, it
 * also opens a SelectDialog that lists the methods by name, each row starting unselected. The
 * current choice shown is selectedPayment's name, or a fixed default label when nothing is
 * selected. PaymentSelectListener handles the pick and reads the list back through this callback.
 * A null or empty list toasts instead.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;

class PaymentListCallback extends ResponseCallback<ResponseBean<List<ShopPayment>>> {

    final MyOrderDetailActivity activity;
    final boolean showPicker;

    PaymentListCallback(MyOrderDetailActivity activity, boolean showPicker) {
        super();
        this.activity = activity;
        this.showPicker = showPicker;
    }

    @Override
    public void onFailure(Request info, Exception exception) {
    }

    @Override
    public void onSuccess(ResponseBean<List<ShopPayment>> out) {
        // Stored before the size check, so a null or empty reply still replaces any earlier list.
        activity.shopPayments = out.getDetail();

        if (activity.shopPayments != null && activity.shopPayments.size() > 0) {
            if (showPicker) {

                List<Map<String, Object>> listitem = new ArrayList<>();
                for (ShopPayment pay : activity.shopPayments) {
                    Map<String, Object> listitemMap = new HashMap<>();
                    listitemMap.put("name", pay.getName());
                    listitemMap.put("isSelected", false);
                    listitem.add(listitemMap);
                }

                new SelectDialog(activity.context, listitem, "支付方式",
                        activity.selectedPayment == null ? "在线支付(担保交易)" : activity.selectedPayment.getName())
                        .showSelectDialog().setOnSelectListener(new PaymentSelectListener(this));
            }
        } else
            activity.postToast("该商家没有配置支付方式");
    }
}
