/*
 * Switches the product tab when a radio button is checked. The button's tag becomes the refresh
 * view's tag, paging restarts at 1, and the product list is cleared. Then two loads are issued for
 * that tag, one with 10 and "BOTTOM" and one with 2 and "CENTER". Finally the scroll view is moved
 * to (10, 10).
 */
package com.telnelix.yucitest.activity.mall;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CommunityMallActivity activity;

    TabCheckedListener(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = (RadioButton) activity.findViewById(checkedId);
        activity.refreshView.setTag(String.valueOf(radioButton.getTag()));
        activity.refreshView.setPage(1);
        activity.products.clear();
        activity.loadProducts(String.valueOf(radioButton.getTag()), 10, "BOTTOM", null);
        activity.loadProducts(String.valueOf(radioButton.getTag()), 2, "CENTER", null);
        activity.scrollView.scrollTo(10, 10);
    }
}
