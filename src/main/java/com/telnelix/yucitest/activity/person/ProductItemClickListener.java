/*
 * Sends a tap on a product row to UnshelvedHouseFragment.editProduct, which opens the product
 * editor for the item at that list position.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    ProductItemClickListener(UnshelvedHouseFragment fragment) {
        this.fragment = fragment;
    }

    final UnshelvedHouseFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.editProduct(position);
    }
}
