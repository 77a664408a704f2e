/*
 * Click listener whose only action is to call submitEditedProduct on the activity. The clicked
 * view is ignored.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductSubmitListener implements View.OnClickListener {
    
    final AddProductActivity activity;

    AddProductSubmitListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitEditedProduct();
        
    }
}
