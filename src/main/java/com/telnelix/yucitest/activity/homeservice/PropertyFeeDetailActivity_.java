/*
 * Binds the views of the property fee detail layout into PropertyFeeDetailActivity, wires the
 * duration row and the pay button to listeners built with this activity, and then calls initPage.
 * The unitPrice, endDate and paymentType extras are read in registerTarget, before super.onCreate,
 * and read again whenever setIntent is called. Setting the layout fires onViewChanged through the
 * overridden setContentView, so initPage sees both the extras and the bound views.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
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

public final class PropertyFeeDetailActivity_ extends PropertyFeeDetailActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(notifier);
        // The extras are read here, before super.onCreate, so the fields are filled before the
        // layout triggers initPage.
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, which fires onViewChanged and so initPage.
        setContentView(R.layout.activity_property_fee_detail);
    }

    private void registerTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        // Below SDK level 5 the first back press is sent to onBackPressed by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        comInfoText = (TextView) finder.findViewById(R.id.com_info_tv);
        unitPriceText = (TextView) finder.findViewById(R.id.unit_price_tv);
        endDateText = (TextView) finder.findViewById(R.id.end_date_tv);
        durationText = (TextView) finder.findViewById(R.id.duration_tv);
        totalPriceText = (TextView) finder.findViewById(R.id.total_price_tv);
        // These two views are not kept in fields; each only receives a click listener.
        View view_duration_layout = (View) finder.findViewById(R.id.duration_layout);
        if (view_duration_layout != null) {
            view_duration_layout.setOnClickListener(new PropertyFeeClickListener(this));
        }
        View view_pay_tv = (View) finder.findViewById(R.id.pay_tv);
        if (view_pay_tv != null) {
            view_pay_tv.setOnClickListener(new PropertyFeeClickListener2(this));
        }
        // Runs after the text views are bound, because initPage and showFeeInfo write to them
        // without null checks.
        initPage();
    }

    /**
     * Only keys that are present overwrite a field, so an intent that lacks a key keeps the
     * earlier value.
     */
    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("unitPrice")) {
                unitPrice = args_.getString("unitPrice");
            }
            if (args_.containsKey("endDate")) {
                endDate = args_.getString("endDate");
            }
            if (args_.containsKey("paymentType")) {
                paymentType = args_.getString("paymentType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
