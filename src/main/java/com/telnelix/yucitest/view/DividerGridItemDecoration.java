/*
 * Draws a theme divider below and to the right of each visible RecyclerView child and reserves
 * space for it in item offsets. Offsets come from the adapter position and the grid's span count.
 * Items in the last row get no bottom space and items in the last column get no right space.
 * getSpanCount, isLastRow and isLastColumn do the classification for GridLayoutManager and
 * StaggeredGridLayoutManager. Other layout managers are never treated as last row or column, so
 * every item gets both insets.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The theme's listDivider attribute supplies the drawable, and its intrinsic width and height
     * set the divider thickness.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every visible child gets both lines at draw time; only the reserved space in
        // getItemOffsets depends on last row or column.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }


    /**
     * Returns -1 for layout managers that are not grids; the isLast checks never divide by it
     * because they test the manager type first.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {


        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // Extends the horizontal line by the divider width so it also covers the corner where
            // it meets the vertical divider.
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();


            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical line starts at the child's right edge plus margin, inside the space
            // reserved by getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();


            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * For grids laid out vertically, a position ends a row of columns when (pos + 1) is a multiple
     * of spanCount: with spanCount 3 these are positions 2, 5 and 8. For horizontal staggered
     * grids, columns hold spanCount items, so the last column is found by rounding the item count
     * down.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds the count down to a full number of rows: 10 items with spanCount 3 give 9, so
            // only position 9 counts as last row.
            childCount = childCount - childCount % spanCount;

            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;

                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                // In a horizontal staggered grid rows and columns swap roles, so the column-end
                // test from isLastColumn marks the last row here.
                if ((pos + 1) % spanCount == 0)// 如果是最后一行，则不需要绘制底部
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the adapter's total item count, not the visible children, so the classification does
     * not change while scrolling.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                                RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        // Last row is checked first, so an item that is in both the last row and the last column
        // still gets the right inset.
        if (isLastRow(parent, itemPosition, spanCount, childCount))// 如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount,
                childCount))// 如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }

}
