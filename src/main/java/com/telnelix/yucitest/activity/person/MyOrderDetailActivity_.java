/*
 * Binds the order detail screen through AndroidAnnotations' view-change notifier. onCreate
 * registers this activity as the listener and reads the "id" extra into orderId. setContentView
 * then fires onViewChanged, which looks up every view, attaches click listeners to the address
 * row, payment row and leave-words text, and finally calls initView. Because of this order,
 * orderId and all views are set before loadOrder runs.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.view.NoScrollListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderDetailActivity_ extends MyOrderDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHolder$ = new OnViewChangedNotifier();

    /**
     * The notifier swap makes initInjection register this activity on its own notifier. The
     * previous notifier is restored after super.onCreate, and the layout is set last so the views
     * exist when onViewChanged runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(this.injectionHolder$);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        this.setContentView(com.telnelix.yucitest.R.layout.activity_order_detail);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectExtras();
    }

    /**
     * Each setContentView overload notifies listeners after the content is set, so onViewChanged
     * runs again whenever the layout is replaced.
     */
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
     * On platform versions below 5, a first non-repeated press of key code 4 calls onBackPressed;
     * normal key handling still follows.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews host) {
        // Each view is looked up by its id in the current content. A missing id leaves the field
        // null.
        this.productAmountTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.productAmountTv);
        this.transactionStateTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.transactionState);
        this.commodityListView = (NoScrollListView)host.findViewById(com.telnelix.yucitest.R.id.commodityLv);
        this.orderNoTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.orderNoTv);
        this.actionLiner = (LinearLayout)host.findViewById(com.telnelix.yucitest.R.id.action_liner);
        this.telephoneTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.telePhone);
        this.scrollView = (ScrollView)host.findViewById(com.telnelix.yucitest.R.id.scroll_view);
        this.payTypeTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.payType);
        this.shopNameTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.shopName);
        this.freightTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.freightTv);
        this.leaveWordsTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.leaveWordsTv);
        this.payLiner = (LinearLayout)host.findViewById(com.telnelix.yucitest.R.id.payLiner);
        this.usedBalanceTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.usedBalanceTv);
        this.orderTimeTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.orderTime);
        this.userNameTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.userName);
        this.addressLiner = (LinearLayout)host.findViewById(com.telnelix.yucitest.R.id.addressLiner);
        this.addressInfoTv = (TextView)host.findViewById(com.telnelix.yucitest.R.id.addressInfoTv);
        // Listeners are attached only to views that were found.
        if(this.addressLiner != null) {
            this.addressLiner.setOnClickListener(new OrderDetailButtonListener(this));
        }

        if(this.payLiner != null) {
            this.payLiner.setOnClickListener(new OrderDetailActionListener(this));
        }

        if(this.leaveWordsTv != null) {
            this.leaveWordsTv.setOnClickListener(new OrderDetailLinkListener(this));
        }

        // Runs last, so initView sees every bound field.
        this.initView();
    }

    /**
     * orderId is set only when the intent has extras containing "id"; otherwise it keeps its
     * current value.
     */
    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if(extras_ != null) {
            if(extras_.containsKey("id")) {
                this.orderId = extras_.getString("id");
            }

        }
    }

    /**
     * A new intent refreshes orderId from its extras.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.injectExtras();
    }

    /**
     * Delegates to the activity's own lookup, so host.findViewById in onViewChanged searches this
     * activity's content view.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
