/*
 * Applies a discount chosen from PropertyFeeDetailActivity's popup: it closes the popup, stores
 * the duration and shows the recomputed total.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.util.StringUtils;

class DiscountItemClickListener
    implements AdapterView.OnItemClickListener
{

    final PropertyFeeDetailActivity activity;

    DiscountItemClickListener(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.discountPopup.dismiss();
        activity.selectedDuration = activity.discounts.get(position).getDuration();
        // Total is unit price times months times the discount factor, e.g. "2.5", 12 months and
        // 0.9 give 27.0. unitPrice must parse as a double.
        activity.amount = Double.parseDouble(activity.unitPrice) * activity.selectedDuration * activity.discounts.get(position).getDiscount();
        activity.durationText.setText(activity.selectedDuration + "个月(" + activity.discounts.get(position).getName() + ")");
        activity.totalPriceText.setText(StringUtils.formatAmount(activity.amount) + "元");
    }

}
