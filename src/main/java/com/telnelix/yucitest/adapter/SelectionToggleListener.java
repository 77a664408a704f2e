/*
 * Handles a tap on a photo's selection badge. If a selection listener is set, it is asked whether
 * to proceed, with the position, the photo, its selected state at bind time and the current
 * selected count. When the listener allows it, or when none is set, the photo's selection is
 * toggled and only that cell is redrawn.
 */
package com.telnelix.yucitest.adapter;

import android.view.View;

import com.telnelix.yucitest.mode.Photo;

class SelectionToggleListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;
    final Photo photo;
    final boolean selected;
    SelectionToggleListener( PhotoGridAdapter adapter, int position,Photo photo,boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
        this.selected = selected;
    }
    @Override
    public void onClick(View view) {
        boolean flag = true;
        if (adapter.selectListener != null) {
            flag = adapter.selectListener.onPhotoSelect(position, photo, selected, adapter.getSelectedPaths().size());
        }
        if (flag) {
            adapter.toggleSelection(photo);
            // Redrawing the cell rebinds it, which attaches a new listener that carries the
            // updated selected flag.
            adapter.notifyItemChanged(position);
        }
    }
}
