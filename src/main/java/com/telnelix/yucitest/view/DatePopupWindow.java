/*
 * A full-screen popup window that inflates a layout with two cyclic wheels and confirm and cancel
 * buttons, and lets the caller read each wheel's current value. The constructor gives the one
 * caller-supplied click listener to both buttons, so that listener must tell them apart by the
 * clicked view. It then fills the wheels, sets the content view, size, focus and a translucent
 * black background. The caller reads the picks through getPickedStart and getPickedEnd, typically
 * when a button fires.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telnelix.yucitest.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 自定义的年月选择PopupWindow
 *
 */
public class DatePopupWindow extends PopupWindow {

    private View contentView;

    private WheelView_age yearWheel;
    private WheelView_age monthWheel;
    private Button confirmButton;
    private Button cancelButton;

    private Calendar calendar;
    private ArrayList<String> hourItems;
    private ArrayList<String> monthItems;

    private final int visibleCount = 10;

    public DatePopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied;
        // the window size set below governs instead.
        contentView = layoutInflater.inflate(R.layout.date_item, null);

        yearWheel = (WheelView_age) contentView.findViewById(R.id.year);
        monthWheel = (WheelView_age) contentView.findViewById(R.id.month);

        confirmButton = (Button) contentView.findViewById(R.id.date_item_confirm);
        confirmButton.setOnClickListener(listener);
        cancelButton = (Button) contentView.findViewById(R.id.date_item_cancel);
        cancelButton.setOnClickListener(listener);

        calendar = Calendar.getInstance();

        // Must follow the findViewById calls, because it sets adapters on both wheels.
        initWheels();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB 0xCC000000 is black at alpha 204 of 255, which dims what lies behind the
        // full-screen window.
        setBackgroundDrawable(new ColorDrawable(0xCC000000));

    }

    /**
     * Fills both wheels with the same 24 labels, 0 to 23, zero-padded below 10; e.g. 7 becomes
     * "07" and 15 stays "15". Each wheel starts at index 0 and wraps around at either end.
     */
    private void initWheels() {
        hourItems = new ArrayList<>();
        monthItems = new ArrayList<>();

        for (int year = 0; year <= 23; year++) {
            if (year<10)
                hourItems.add("0" + String.valueOf(year));
            else
                hourItems.add( String.valueOf(year));
        }
        yearWheel.setAdapter(new WheelAdapter(hourItems));
        yearWheel.setCurrentItem(0);
        yearWheel.setCyclic(true);
        yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

        for (int month = 0; month <= 23; month++) {
            if (month<10)
                monthItems.add("0" + String.valueOf(month));
            else
                monthItems.add( String.valueOf(month));
        }
        monthWheel.setAdapter(new WheelAdapter(monthItems));
        monthWheel.setCurrentItem(0);
        monthWheel.setCyclic(true);
        monthWheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * Reads the first wheel at call time, so it returns wherever the user last left it.
     */
    public String getPickedStart() {
        return yearWheel.getCurrentItemValue();
    }

    /**
     * Reads the second wheel at call time.
     */
    public String getPickedEnd() {
        return monthWheel.getCurrentItemValue();
    }


    public static int counter = 0;

}
