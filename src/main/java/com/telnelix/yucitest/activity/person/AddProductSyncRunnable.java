/*
 * Runnable that holds a product bean and a list and, when run, has the activity fill its product
 * form from them through AddProductActivity_.callSuperFillProductForm.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.SingleProductDetailBean;

import java.util.List;

class AddProductSyncRunnable implements Runnable {

    final AddProductActivity_ activity;
    final SingleProductDetailBean bean;
    /**
     * Raw List, handed through unchanged as the last argument of the form fill.
     */
    final List list;

    AddProductSyncRunnable(AddProductActivity_ activity, SingleProductDetailBean bean, List list) {
        this.activity = activity;
        this.bean = bean;
        this.list = list;
    }

    @Override
    public void run() {
        AddProductActivity_.callSuperFillProductForm(activity, bean, list);
    }
}
