/*
 * Passes a ScrollView's scroll and touch events on to one Callbacks object. Every change of scroll
 * position calls onScroll with the new top, a finger down calls onTouchDown, and lifting or a
 * cancelled gesture calls onTouchUp. Without callbacks set, it behaves as a plain ScrollView.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position and the start and end of a touch to
 * its Callbacks.
 */
public class ObservableScrollView extends ScrollView {

    private Callbacks callbacks;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // t is the new vertical scroll offset in pixels.
            callbacks.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        // The event always goes on to ScrollView, so reporting never stops the scrolling itself.
        return super.onTouchEvent(ev);
    }

    public interface Callbacks {
        void onScroll(int scrollY);

        void onTouchDown();

        void onTouchUp();
    }
}
