/*
 * Click listener tied to the mall activity. Its onClick does nothing, so a view using it ignores
 * taps.
 */
package com.telnelix.yucitest.activity.mall;

import android.view.View;

class EmptyClickListenerThree implements View.OnClickListener {
    final CommunityMallActivity activity;

    EmptyClickListenerThree(CommunityMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
