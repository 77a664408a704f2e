/*
 * Draws a vertical wheel of texts with the current item in the middle band and, at rest, two rows
 * above and below it. A drag moves the rows by offset, and scrollBy steps currentItem each time
 * offset passes half a row, so offset stays within half a row of zero. On release, settle starts a
 * Scroller that computeScroll follows frame by frame until offset is back to 0. A cyclic wheel
 * wraps its indices; otherwise the first and last items stop the drag.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A vertical wheel of texts (DatePopupWindow's hour wheels): five rows are visible, the middle
 * one is the current item. Dragging turns the wheel; on release it settles on the nearest row.
 * A cyclic wheel wraps around at both ends.
 */
public class WheelView_age extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private Scroller scroller;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    /** Offset of the rows in pixels while dragging or settling; 0 when at rest. */
    private int offset;
    private float lastY;
    private int lastScrollerY;

    public WheelView_age(Context context) {
        this(context, null);
    }

    public WheelView_age(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // With 18sp at 3 pixels per sp the text is 54 pixels high and each row 108.
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = count();
        // Keeps currentItem inside a shorter list; an empty list gives 0.
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        // Cyclic wheels wrap, so -1 on 24 items becomes 23; other wheels clamp to the first or
        // last item.
        currentItem = cyclic ? wrap(index) : Math.max(0, Math.min(count - 1, index));
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The interpolator of the settling movement. */
    public void setInterpolator(Interpolator interpolator) {
        // Stops any settle in progress, because the old scroller is dropped and its movement would
        // never finish.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /** The text of the current item, or null without items. */
    public String getCurrentItemValue() {
        return count() == 0 ? null : adapter.getItem(currentItem);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int count = count();
        // Java's % keeps the sign, so adding count turns negatives positive: -1 with 24 items is
        // (-1 + 24) % 24 = 23.
        return ((index % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = count();
        if (count == 0) return;
        // Shifts from the row's centre to the text baseline, so the text is centred vertically on
        // y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // Runs from -3 to 3, one extra row on each side, so a row sliding in while offset is not
        // zero is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) index = wrap(index);
            else if (index < 0 || index >= count) continue;
            float y = centerY + i * itemHeight + offset;
            // Only the middle row at rest is black; during a drag or settle all rows are grey.
            textPaint.setColor(i == 0 && offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items the touch is not taken, so the parent gets it.
        if (count() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a parent such as a ScrollView from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event, then records this y for the next one.
                scrollBy((int) (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Moves the rows by dy pixels, changing the current item each time a row passes the middle. */
    private void scrollBy(int dy) {
        offset += dy;
        int count = count();
        // A positive offset means the rows moved down: with rows 100 pixels high, an offset of 60
        // becomes -40 and the item before becomes current.
        while (offset > itemHeight / 2) {
            if (!cyclic && currentItem == 0) {
                // On a non-cyclic wheel at the first item, the rows stop half a row down.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            offset -= itemHeight;
            currentItem = cyclic ? wrap(currentItem - 1) : currentItem - 1;
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            offset += itemHeight;
            currentItem = cyclic ? wrap(currentItem + 1) : currentItem + 1;
        }
        invalidate();
    }

    private void settle() {
        if (offset == 0) return;
        lastScrollerY = 0;
        // Scrolls a virtual y from 0 to -offset in 300 ms, and computeScroll adds each step to
        // offset. For an offset of 40 it moves from 0 to -40, leaving offset at 0.
        scroller.startScroll(0, 0, 0, -offset, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            offset += y - lastScrollerY;
            lastScrollerY = y;
            // Forces an exact 0 at the end, so the middle row is drawn black again.
            if (scroller.isFinished()) offset = 0;
            postInvalidateOnAnimation();
        }
    }
}
