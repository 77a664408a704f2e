/*
 * Subclass that binds SymptomCheckItemActivity's views and click listeners through the
 * androidannotations notifier, in the same onCreate and setContentView order as the other activity
 * subclasses here, and moves showSymptoms onto the main thread. Each showSymptoms call posts a
 * SymptomCheckItemDataRunnable to a main-looper Handler, so network callbacks may call it from any
 * thread. The runnable reaches the base work through superShowSymptoms, callSuperShowSymptoms and
 * finally super.showSymptoms.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.view.AgainstSlideViewPager;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SymptomCheckItemActivity_
    extends SymptomCheckItemActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so posted runnables run on the UI thread whichever
     * thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_symptom_ill);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are assigned before initView, which dereferences the radios and viewPager without
        // null checks.
        homeImage = ((ImageView) hasViews.findViewById(R.id.img_home));
        viewPager = ((AgainstSlideViewPager) hasViews.findViewById(R.id.viewpager));
        illRadio = ((RadioButton) hasViews.findViewById(R.id.rb_ill));
        titleRightText = ((TextView) hasViews.findViewById(R.id.tv_title_right));
        symptomRadio = ((RadioButton) hasViews.findViewById(R.id.rb_sympton));
        {
            // layout_left is only looked up to attach a listener, not kept; like titleRightText
            // and homeImage it gets a listener only when present in the layout.
            View view = hasViews.findViewById(R.id.layout_left);
            if (view!= null) {
                view.setOnClickListener(new SymptomCheckItemButtonListener(this));
            }
        }
        if (titleRightText != null) {
            titleRightText.setOnClickListener(new SymptomCheckItemTagListener(this));
        }
        if (homeImage != null) {
            homeImage.setOnClickListener(new SymptomCheckItemOptionListener(this));
        }
        initView();
    }

    @Override
    public void showSymptoms(final ResponseBean<List<SymDetailBean>> response) {
        // Returns at once; the tags are added later, in posting order, when the main thread runs
        // the runnable.
        mainHandler.post(new SymptomCheckItemDataRunnable(this, response));
    }

    // Lets the posted runnable reach the superclass implementation.
    static void superShowSymptoms(SymptomCheckItemActivity_ activity, ResponseBean response) {
        // The raw ResponseBean is handed to the generic parameter through an unchecked conversion.
        activity.callSuperShowSymptoms(response);
    }

    private void callSuperShowSymptoms(ResponseBean<List<SymDetailBean>> response) {
        // Calling super skips this class's override, which would otherwise post the same response
        // again instead of showing it.
        super.showSymptoms(response);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
