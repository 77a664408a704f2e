/*
 * Click listener that removes the view it was built for from the activity's attributeContainer and
 * from attributeViews, which keeps the layout and the tracked list in step. The clicked view
 * itself is not used.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class AddProductRemoveViewListener implements View.OnClickListener {

    final AddProductActivity activity;

    final View view;

    AddProductRemoveViewListener(AddProductActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        this.activity.attributeContainer.removeView(this.view);
        this.activity.attributeViews.remove(this.view);
        
    }
}
