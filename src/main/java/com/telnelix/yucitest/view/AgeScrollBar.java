/*
 * Shows the ages 1 to 120 as a horizontal strip of equal cells and reports the age whose cell sits
 * under the horizontal centre. The constructor fills a LinearLayout with one TextView per age and
 * puts a blank pad of half the visible width at each end. Because of the pads, the cell under the
 * screen centre can be read directly from the scroll offset. onScrollChanged turns the offset into
 * an index, highlights that cell and calls the listener. onMeasure keeps scrolling back to the
 * starting age until the first touch arrives.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄选择控件
 */
public class AgeScrollBar extends HorizontalScrollView {
    String tag = "AgeScrollBar";
    private TextView selectedView;
    private int maxAge = 120;
    /**
     * Number of cells visible across the screen; with an odd count, half of it (4.5) puts a cell's
     * centre exactly at the screen centre.
     */
    private float columns = 9;
    /**
     * Rounded screen width divided by columns; for a 1080 px display, rint(1080/9) = 120 px per
     * cell.
     */
    double cellWidth = 0;
    /**
     * Index 0 is the leading pad, indexes 1 to 120 hold the age of the same number, and index 121
     * is the trailing pad, so an index equals the age shown.
     */
    private List<TextView> ageViews = new ArrayList<TextView>();
    Handler handler = new Handler();
    /**
     * Not read by this class.
     */
    int unsetAge = -9999999;
    private int selectedAge =0;
    AgeSelectListener listener;
    enum ScrollState{
        IDLE,
        TOUCH_SCROLL,
        FLING
    }
    /**
     * Written on a move, but nothing in this class reads it.
     */
    ScrollState scrollState = ScrollState.IDLE;
    private int selectedColor;
    int duration = 100;
    /**
     * Stays true until the first touch, so every measure before then scrolls back to selectedAge.
     */
    private boolean initialScroll = true;
    public AgeScrollBar(Context context,int age) {
        this(context, null);
        // Assigned after the delegated constructor returns; the constructor itself does not
        // scroll, and the value is first used in onMeasure.
        selectedAge = age;
    }

    public AgeScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selectedColor = getResources().getColor(R.color.titlebar_background_color);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setBackgroundColor(getResources().getColor(R.color.age_cotainer_bg));
        addView(linearLayout,0);
        setBackgroundColor(Color.GRAY);

        int width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int height =  getResources().getDimensionPixelOffset(R.dimen.dip50);
        cellWidth = Math.rint(width/columns);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        (int)cellWidth,
                        height);

        for(int i=1;i<=maxAge;i++){
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(String.valueOf(i));
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.age_text_size));
            textView.setSingleLine();
            ageViews.add(textView);
            linearLayout.addView(textView,layoutParams);
        }


        // Each pad is cellWidth*4.5 wide, e.g. 540 px for 120 px cells, which is half the visible
        // width.
        FrameLayout.LayoutParams padParam = new LayoutParams((int)(cellWidth*(columns/2)),LayoutParams.WRAP_CONTENT);
        TextView prefixPad = new TextView(getContext());
        linearLayout.addView(prefixPad,0,padParam);
        ageViews.add(0, prefixPad);
        TextView suffixPad = new TextView(getContext());
        linearLayout.addView(suffixPad,linearLayout.getChildCount(),padParam);
        ageViews.add(ageViews.size(), suffixPad);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Maps the scroll offset to the centred cell: at l = 2940 with cellWidth 120, 2940/120 +
        // 0.5 = 25, so index 25 (age 25) is selected.
        int selectIndex = (int) Math.rint(l/cellWidth+0.5);
        TextView view = ageViews.get(selectIndex);   //compute offset with left most view
        if(selectIndex>=1 && selectIndex<=maxAge){   //prefix and suffix not respond
            // The first valid index only becomes selectedView; highlighting and onAgeChanged start
            // with the next index whose text differs.
            if(selectedView == null && view != null){
                selectedView = view;
            }
            float textSize = getResources().getDimension(R.dimen.age_text_size);
            if(view!=null && !view.getText().equals(selectedView.getText())){
                if(listener!=null){
                    listener.onAgeChanged(selectIndex);
                }
                // The new cell gets the selected colour and a text 3 px larger, and the old cell
                // goes back to black at the base size.
                view.setTextColor(selectedColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize+3);
                selectedView.setTextColor(Color.BLACK);
                selectedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                selectedView = view;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While initialScroll is true, the view returns to selectedAge on each measure;
        // selectedAge itself never changes as the user scrolls.
        if(initialScroll){
            setSelectAge(selectedAge);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Targets the offset that centres the age's cell: age 25 with 120 px cells scrolls to 24.5*120
     * = 2940. Ages below 1 go to age 1, and ages above maxAge leave the position unchanged.
     */
    public void setSelectAge(int age){
        if(age>=1&&age<=maxAge)
            smoothScrollTo((int)((age-0.5)*cellWidth),0);
        else if(age<1){
            smoothScrollTo((int)(cellWidth*0.5),0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any touch ends the automatic return to the starting age in onMeasure.
        initialScroll = false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:{
                scrollState = ScrollState.TOUCH_SCROLL;
                // A move cancels any pending snap check; lifting the finger starts it again.
                handler.removeCallbacks(snapRunnable);
            }
                break;
            case MotionEvent.ACTION_UP:{
                handler.post(snapRunnable);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending snapRunnable so it does not run against a view that has left the
        // window.
        handler.removeCallbacks(snapRunnable);
        super.onDetachedFromWindow();
    }

    Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecks every `duration` ms until getScrollX is a whole multiple of cellWidth.
            if((int)getScrollX()%cellWidth!=0){
                handler.postDelayed(this,duration);
            }
        }
    };
    interface AgeSelectListener{
        void onAgeSettled(int age);
        void onAgeChanged(int age);
    }

    public void setOnAgeSelectListener(AgeSelectListener listener){
        this.listener = listener;
    }
}
