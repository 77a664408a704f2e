/*
 * Subclass of HomeActivity that binds its views once the layout is set. onCreate makes its own
 * OnViewChangedNotifier current while HomeActivity.onCreate runs, then sets activity_home. Every
 * setContentView variant fires that notifier, which calls onViewChanged. onViewChanged looks up
 * the tab group, wires the neighbour tab's click handler and calls initState. Back-key handling is
 * adapted for old API levels.
 */
package com.telnelix.yucitest.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class HomeActivity_
    extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view-changed listeners registered during onCreate; each setContentView variant
     * fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration call adds to whichever notifier is current. So viewHelper must
        // be swapped in before registering, and the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set last, so the views exist when onViewChanged runs.
        setContentView(R.layout.activity_home);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {

        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press calls onBackPressed, and only while
        // SdkVersionHelper.getSdkInt() is below 5; super.onKeyDown runs in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null if the layout lacks the id. tabGroup is assigned regardless,
        // while the click listener is attached only when the view exists.
        tabGroup = ((RadioGroup) hasViews.findViewById(R.id.group_layout));
        View view_neighbour_rb = hasViews.findViewById(R.id.neighbour_rb);
        if (view_neighbour_rb!= null) {
            view_neighbour_rb.setOnClickListener(new HomeActivityClickListener(this));
        }
        initState();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
