/*
 * Binds the views of the payment guide layout into PayOnlineGudieActivity, routes clicks on the
 * park, property and more_tv views to listeners built with this activity, and then calls
 * setupToolbar. As in the other activities, onCreate registers this activity on its own notifier
 * while super.onCreate runs and then sets the layout. That step fires onViewChanged through the
 * overridden setContentView.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class PayOnlineGudieActivity_ extends PayOnlineGudieActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during registerTarget and super.onCreate go to this activity's
        // notifier, and the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, which fires onViewChanged.
        setContentView(R.layout.activity_pay_online);
    }

    private void registerTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press is sent to onBackPressed by hand; later levels
        // call it themselves.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Either lookup may return null if the layout lacks the id, and the button then gets no
        // listener.
        parkButton = (TextView) finder.findViewById(R.id.pay_park);
        propertyButton = (TextView) finder.findViewById(R.id.pay_property);
        if (parkButton != null) {
            parkButton.setOnClickListener(
                    new PayOnlineGuideClickListener(this));
        }
        if (propertyButton != null) {
            propertyButton.setOnClickListener(
                    new PayOnlineGuideClickListener2(this));
        }

        // This view is not kept in a field; it only needs its listener.
        View view_more_tv = finder.findViewById(R.id.more_tv);
        if (view_more_tv != null) {
            view_more_tv.setOnClickListener(new PayOnlineGuideClickListener3(this));
        }
        // Runs after all listeners are attached, and again each time a layout is set.
        setupToolbar();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
