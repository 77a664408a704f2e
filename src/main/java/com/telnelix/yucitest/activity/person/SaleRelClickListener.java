/*
 * Click listener that hands the clicked view itself to the fragment's onViewClick.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class SaleRelClickListener implements View.OnClickListener {

    final GoodsSaleFragment fragment;

    SaleRelClickListener(GoodsSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}
