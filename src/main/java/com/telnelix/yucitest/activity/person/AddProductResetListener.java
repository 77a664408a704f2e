/*
 * Click listener whose only action is to call submitNewProduct on the activity. The clicked view
 * is ignored.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductResetListener implements View.OnClickListener {
    
    final AddProductActivity activity;

    AddProductResetListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitNewProduct();
        
    }
}
