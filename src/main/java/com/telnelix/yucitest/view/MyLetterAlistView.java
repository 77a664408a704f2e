/*
 * Draws the index bar's 27 symbols, "#" then A to Z, in equal cells down its height, and turns a
 * touch into the symbol under the finger. onTouchEvent maps the finger's y to a cell, stores it in
 * touched, calls the listener only when that cell changes, and redraws. onDraw then paints the
 * touched cell blue and the others grey. Lifting or cancelling the touch clears the highlight
 * without calling the listener.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the city list: "#" and A-Z drawn top to bottom; touching a letter tells the
 * listener.
 */
public class MyLetterAlistView extends View {

    public interface LetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private LetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted cell; -1 means none.
     */
    private int touched = -1;

    public MyLetterAlistView(Context context) {
        super(context);
    }

    public MyLetterAlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        // The text is 80% of the smaller of cell height and bar width, so letters also fit a
        // narrow bar.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finds the cell under the finger: with a height of 540 each of the 27 cells is 20 pixels,
        // so y = 100 gives 100 / 540 × 27 = 5, which is "E".
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (i >= 0 && i < LETTERS.length && i != touched) {
            touched = i;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[i]);
            }
        }
        invalidate();
        return true;
    }
}
