/*
 * Subclass that gives OneKeyServiceActivity its layout and wires its click targets. During
 * onCreate it installs its own notifier, so setContentView leads to onViewChanged. That method
 * finds the two repair text views and the "more" view, attaches a listener to each one that
 * exists, and then runs setupViews.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class OneKeyServiceActivity_ extends OneKeyServiceActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only for super.onCreate, which ties this activity's registration
        // to its own injector before the previous one is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The lookups and listener wiring happen inside this call, after all parent onCreate work
        // is done.
        setContentView(R.layout.activity_one_key_service);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first press of the back key calls onBackPressed; every key still goes
        // on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        onekeyRepairView = (TextView)finder.findViewById(R.id.onekey_repair_tv);
        onlineRepairView = (TextView)finder.findViewById(R.id.online_repair_tv);
        // Each listener is attached only if its view exists in the layout, so a missing id is
        // skipped instead of causing a null dereference.
        if ( onlineRepairView != null ) {
            onlineRepairView.setOnClickListener(new OneKeyServiceFirstClickListener(this));
        }
        if ( onekeyRepairView != null ) {
            onekeyRepairView.setOnClickListener(new OneKeyServiceSecondClickListener(this));
        }
        // The "more" view is not kept in a field and is only used to attach its listener.
        View view_more_tv = finder.findViewById(R.id.more_tv);
        if ( view_more_tv != null ) {
            view_more_tv.setOnClickListener(new OneKeyServiceThirdClickListener(this));
        }
        // setupViews runs last, once all fields and listeners are in place.
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
