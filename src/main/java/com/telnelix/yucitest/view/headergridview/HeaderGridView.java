/*
 * Shows a ListAdapter in two columns behind two empty spacer cells as tall as the header, and
 * moves headerView, which lies over the grid, to follow those cells. HeaderAdapter shifts every
 * position by COLUMNS, so item n of the given adapter sits at position n + 2. While the spacer row
 * is on screen, onScroll translates the header to the top of the first visible cell; once it is
 * gone, the header moves a full header height up. HeaderGridBuilder sets headerView, headerHeight
 * and itemHeight, which take effect through refresh.
 */
package com.telnelix.yucitest.view.headergridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A two-column GridView whose first row is a full-width header: the header view (laid over the
 * grid) scrolls with that row, and positions 0 and 1 are the header's cells, so item n of the
 * adapter is at position n + 2. HeaderGridBuilder sets the header up.
 */
public class HeaderGridView extends GridView implements AbsListView.OnScrollListener {
    static final int COLUMNS = 2;
    View headerView;
    int headerHeight;
    int itemHeight;
    /**
     * The unwrapped adapter, kept so that refresh can wrap it again.
     */
    private ListAdapter adapter;

    public HeaderGridView(Context context) {
        super(context);
        init();
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setNumColumns(COLUMNS);
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /** Re-wraps the adapter after the header size changed. */
    void refresh() {
        // With no adapter set, this also sets none.
        setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerView == null) return;
        View first = getChildAt(0);
        // While the spacer row is visible the header follows its top: scrolled 30 pixels,
        // first.getTop() is -30 and the header moves up 30. Past that row the header sits fully
        // above the view.
        float top = firstVisibleItem < COLUMNS && first != null ? first.getTop() : -headerHeight;
        headerView.setTranslationY(top);
    }

    /** The given adapter behind COLUMNS empty cells as tall as the header. */
    class HeaderAdapter implements ListAdapter {
        final ListAdapter items;

        HeaderAdapter(ListAdapter items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.getCount() + COLUMNS;
        }

        @Override
        public Object getItem(int position) {
            return position < COLUMNS ? null : items.getItem(position - COLUMNS);
        }

        @Override
        public long getItemId(int position) {
            return position < COLUMNS ? -1 : items.getItemId(position - COLUMNS);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < COLUMNS) {
                // A recycled spacer is reused; view type 1 keeps item views from being passed
                // here.
                View space = convertView != null ? convertView : new View(getContext());
                space.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
                return space;
            }
            View v = items.getView(position - COLUMNS, convertView, parent);
            // Item views get a fixed height only when itemHeight is set.
            if (itemHeight > 0) {
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }
            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return position < COLUMNS ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Spacer cells can't be clicked.
            return position >= COLUMNS && items.isEnabled(position - COLUMNS);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            // The spacer row is always there, so the grid is never empty.
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the inner adapter, so its changes refresh the grid.
            items.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            items.unregisterDataSetObserver(observer);
        }
    }
}
