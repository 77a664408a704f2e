/*
 * Item click listener for the on-sale goods list that hands the clicked row position to the
 * fragment's editProduct.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class SaleItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsSaleFragment fragment;

    SaleItemClickListener(GoodsSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.editProduct(i);
    }
}
