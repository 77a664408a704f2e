/*
 * Prepares UpdateAddressActivity: onCreate registers this activity as the view-change listener
 * around super.onCreate, then sets activity_updateaddress. Every setContentView overload notifies
 * after the layout is in place, which reaches onViewChanged and from there initViews. No extras
 * are read here, because initViews reads the intent itself.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateAddressActivity_ extends UpdateAddressActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier helper$ = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previously active notifier is restored so later registrations do not land on this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(helper$);
        setContentView(R.layout.activity_updateaddress);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public void setContentView(android.view.View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below platform level 5, the first back press is forwarded to onBackPressed by hand
        // before normal key handling continues.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All view binding and intent reading happen in initViews, which calls findViewById
        // directly instead of using the finder.
        initViews();
    }

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
}
