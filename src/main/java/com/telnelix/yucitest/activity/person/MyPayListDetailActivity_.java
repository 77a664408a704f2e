/*
 * Binds the payment detail screen through AndroidAnnotations' notifier. onCreate registers this
 * activity as the listener, and setContentView then triggers onViewChanged. That method looks up
 * the eight text views and calls initView, which needs them all.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPayListDetailActivity_ extends MyPayListDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHolder$ = new OnViewChangedNotifier();

    /**
     * Registration happens on this activity's own notifier during super.onCreate. The previous
     * notifier is then restored, and the layout is set last to fire the view binding.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(this.injectionHolder$);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        this.setContentView(com.telnelix.yucitest.R.layout.activity_my_pay_detail);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHolder$.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHolder$.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHolder$.notifyViewChanged(this);
    }

    /**
     * Below platform version 5, a first non-repeated key code 4 calls onBackPressed before the
     * usual handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews host) {
        this.totalMoneyTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_totalmoney);
        this.carNumberTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_carnumber);
        this.timeLengthTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_timelength);
        this.payTimeTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_time);
        this.carNumberNameTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_carnumber_name);
        this.expirationTimeTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_lasttime);
        this.unitMoneyTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_unitmoney);
        this.typeTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.my_pay_type);
        this.initView();
    }

    /**
     * Delegates lookup to the activity, so host.findViewById searches this activity's content
     * view.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
