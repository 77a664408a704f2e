/*
 * Forwards a click on the grid's camera cell to the camera listener that the PhotoGridAdapter
 * holds at the moment of the click, and does nothing when none is set.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

class CameraClickForwarder implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    CameraClickForwarder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        if (adapter.cameraClickListener != null) {
            adapter.cameraClickListener.onClick(view);
        }
    }
}
