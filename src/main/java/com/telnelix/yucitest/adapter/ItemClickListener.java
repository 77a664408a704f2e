/*
 * Handles a click on a photo cell. It passes the cell's adapter position, and whether the camera
 * cell is currently shown, to the grid's item listener so the receiver can map the position back
 * to a photo index.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;
    ItemClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position, adapter.shouldShowCamera());
        }
    }
}
