/*
 * Lets each list row slide left to reveal its action buttons. MenuAdapter wraps the adapter and
 * puts every row view inside a RowLayout, together with a SwipeMenu filled by menuCreator.
 * onTouchEvent picks the touched row on down and slides it while the finger moves mostly sideways.
 * On release it snaps the row open or shut and cancels the list's own handling of that gesture.
 * Only one row stays open, because touching another row closes the last one.
 */
package com.telnelix.yucitest.view.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under a swipe to show the actions of a SwipeMenu; tapping an
 * action reports (row position, menu, action index) to the OnMenuItemClickListener.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX, downY;
    /**
     * The row under the last ACTION_DOWN; null when the touch began off a row.
     */
    private RowLayout touchedRow;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition counts from the start of the list and getChildAt from the first
                // visible row, hence the subtraction.
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                RowLayout row = child instanceof RowLayout ? (RowLayout) child : null;
                // Closes the row left open by the previous swipe when another row, or no row, is
                // touched.
                if (touchedRow != null && touchedRow != row) touchedRow.close();
                touchedRow = row;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts once sideways travel passes the touch slop and exceeds vertical
                // travel; after that it continues in either direction.
                if (touchedRow != null && (swiping || Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY))) {
                    swiping = true;
                    // The row's scroll follows the total drag since ACTION_DOWN, not the last
                    // step: a 100-pixel drag to the left gives a scroll of 100.
                    touchedRow.slide(-dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchedRow != null) {
                    touchedRow.settle();
                    swiping = false;
                    // A copy marked ACTION_CANCEL ends the list's own gesture, so the swipe is not
                    // also taken as a click or fling; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** One row: the adapter's view, with the menu laid out just past its right edge. */
    class RowLayout extends ViewGroup {
        final View content;
        final LinearLayout menuView;
        /**
         * The adapter position this row now shows, updated each time MenuAdapter hands the row out
         * and read when an action is tapped.
         */
        int position;
        SwipeMenu menu;

        RowLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                ImageView action = new ImageView(context);
                action.setScaleType(ImageView.ScaleType.CENTER);
                if (item.icon != 0) action.setImageResource(item.icon);
                action.setBackgroundDrawable(item.background);
                final int index = i;
                action.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes only when the listener returns true.
                        if (menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, RowLayout.this.menu, index)) {
                            close();
                        }
                    }
                });
                menuView.addView(action, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
        }

        /**
         * The sum of item widths, computed again on each call: two 90-pixel items give 180.
         */
        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.items) w += item.width;
            return w;
        }

        void slide(float by) {
            // Clamped to 0 to menuWidth, so dragging right from a closed row does nothing.
            scrollTo((int) Math.max(0, Math.min(menuWidth(), by)), 0);
        }

        void settle() {
            // Opens past the halfway mark: with a 180-pixel menu, a scroll of 100 opens to 180 and
            // a scroll of 80 closes to 0.
            scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // A fixed height from the content's layout params is kept; otherwise the content picks
            // its own height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu is exactly as wide as its items and as tall as the content.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, content.getMeasuredHeight());
            // The menu starts at the row's right edge, out of sight until the row scrolls left by
            // up to its width.
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Wraps each row of the given adapter in a RowLayout with a fresh menu from the creator. */
    class MenuAdapter implements WrapperListAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            // A recycled row keeps its old menu and action views; only the content is rebound.
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                // The return value is ignored, so the wrapped adapter must rebind and reuse the
                // view it is given.
                adapter.getView(position, row.content, parent);
                // Recycled rows start closed, so an open menu doesn't appear at another position.
                row.close();
            } else {
                SwipeMenu menu = new SwipeMenu();
                // With no creator the menu is empty, and the row can't slide because menuWidth is
                // 0.
                if (menuCreator != null) menuCreator.createMenu(menu);
                row = new RowLayout(getContext(), adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row is a RowLayout of a single type, so any row may be recycled for any
            // position.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
