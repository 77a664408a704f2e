/*
 * Binds BalanceActivity to its layout and launch extras. onCreate installs its own
 * OnViewChangedNotifier, registers itself and reads extras, runs the base onCreate, restores the
 * previous notifier, and only then sets the content view. Each setContentView overload notifies
 * the listener, so onViewChanged looks up the views, attaches click listeners and calls initPage.
 * Because extras are read first, shopId is already set when payment methods are requested.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.NoScrollListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceActivity_ extends BalanceActivity implements HasViews, OnViewChangedListener {

    /**
     * This activity is registered with it while it is the current notifier, which makes this
     * activity its listener.
     */
    private final OnViewChangedNotifier annotationInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was in effect so it can be put back after the base onCreate.
        OnViewChangedNotifier inj = OnViewChangedNotifier.replaceNotifier(annotationInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(inj);
        setContentView(R.layout.activity_balance);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the first back press is mapped to onBackPressed; the event
        // still reaches the base handler afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every content change notifies, initPage runs again whenever the layout is
        // replaced.
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views missing from the layout stay null, and listeners are attached only to views that
        // were found.
        addressInfoTv = (TextView) finder.findViewById(R.id.addressInfoTv);
        totalPriceTv = (TextView) finder.findViewById(R.id.totalPrice);
        addressLayout = (LinearLayout) finder.findViewById(R.id.addressLiner);
        productAmountTv = (TextView) finder.findViewById(R.id.productAmountTv);
        scrollView = (ScrollView) finder.findViewById(R.id.scroll_view);
        productListView = (NoScrollListView) finder.findViewById(R.id.commodityLv);
        payTypeTv = (TextView) finder.findViewById(R.id.payType);
        contacterNameTv = (TextView) finder.findViewById(R.id.userName);
        payLayout = (LinearLayout) finder.findViewById(R.id.payLiner);
        discountTv = (TextView) finder.findViewById(R.id.youhuiPrice);
        freightTv = (TextView) finder.findViewById(R.id.freightTv);
        contacterPhoneTv = (TextView) finder.findViewById(R.id.telePhone);
        submitTv = (TextView) finder.findViewById(R.id.submitTv);
        leaveWordsTv = (TextView) finder.findViewById(R.id.leaveWordsTv);
        usedBalanceTv = (TextView) finder.findViewById(R.id.usedBalanceTv);

        if (addressLayout != null) {
            addressLayout.setOnClickListener(new BalanceSubmitClickListener(this));
        }
        if (submitTv != null) {
            submitTv.setOnClickListener(new BalanceAddressClickListener(this));
        }
        if (payLayout != null) {
            payLayout.setOnClickListener(new BalancePaymentClickListener(this));
        }
        if (leaveWordsTv != null) {
            leaveWordsTv.setOnClickListener(new BalanceBackClickListener(this));
        }
        // Runs last, so every view field is assigned before the page is filled.
        initPage();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again so a new intent can update shopId; a missing key keeps the old
        // value.
        super.setIntent(newIntent);
        injectExtras();
    }

    private void injectExtras() {
        // Only shopId is injected here; confirmOrder is read from the same extras in initPage.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if (extras_.containsKey("shopId")) {
                BalanceActivity_.this.shopId = extras_.getString("shopId");
            }
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
