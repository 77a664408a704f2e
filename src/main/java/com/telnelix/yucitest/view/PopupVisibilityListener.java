/*
 * Keeps a PopupContainer and receives system UI visibility changes; its callback takes no action.
 */
package com.telnelix.yucitest.view;

import android.view.View;

class PopupVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final PopupContainer container;

    PopupVisibilityListener(PopupContainer container) {
        this.container = container;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
    }
}
