/*
 * Collects the header view, header height and item height. apply then copies them into the
 * HeaderGridView and re-wraps its adapter, so the spacer cells and items take the new sizes.
 * Nothing reaches the grid before apply.
 */
package com.telnelix.yucitest.view.headergridview;

import android.view.View;

/**
 * Sets up the header row of a HeaderGridView:
 * {@code with(grid).headerView(view).headerHeight(px).itemHeight(R.dimen.x).apply()}.
 */
public class HeaderGridBuilder {
    private final HeaderGridView grid;
    private View headerView;
    private int headerHeight;
    private int itemHeightRes;

    private HeaderGridBuilder(HeaderGridView grid) {
        this.grid = grid;
    }

    public static HeaderGridBuilder with(HeaderGridView grid) {
        return new HeaderGridBuilder(grid);
    }

    public HeaderGridBuilder headerView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    /** The header row's height in pixels. */
    public HeaderGridBuilder headerHeight(int px) {
        this.headerHeight = px;
        return this;
    }

    /** The height of each item cell, as a dimension resource. */
    public HeaderGridBuilder itemHeight(int dimenRes) {
        this.itemHeightRes = dimenRes;
        return this;
    }

    public void apply() {
        grid.headerView = headerView;
        grid.headerHeight = headerHeight;
        // 0 leaves item cells at the height their own views ask for; otherwise the resource is
        // read in pixels.
        grid.itemHeight = itemHeightRes == 0 ? 0 : grid.getResources().getDimensionPixelSize(itemHeightRes);
        // refresh re-wraps the current adapter, so every cell gets the new sizes.
        grid.refresh();
    }
}
