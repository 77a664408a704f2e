/*
 * Binds PayResultActivity to its layout and to the cost and id extras. onCreate reads the extras
 * and registers this activity with its own notifier before the base onCreate, then restores the
 * prior notifier and sets the content view. That call reaches onViewChanged, which finds four text
 * views, attaches click listeners to the order-detail and homepage views, and calls initView.
 * Because the extras come first, cost and orderId are set before the amount is shown and the
 * status request is sent.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayResultActivity_ extends PayResultActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored right after the base onCreate.
        OnViewChangedNotifier inj = OnViewChangedNotifier.replaceNotifier(annotationInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(inj);
        setContentView(R.layout.activity_result_pay);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the first back press triggers onBackPressed; the base handler
        // still receives the key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here reruns initView, and with it the status request, whenever the layout is
        // set again.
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
        orderDetailTv = (TextView) finder.findViewById(R.id.orderDetail);
        // The right title view is looked up but gets no listener here; the close button is set up
        // in initView.
        titleRightTv = (TextView) finder.findViewById(R.id.tx_title_right);
        costTv = (TextView) finder.findViewById(R.id.cost);
        homepageTv = (TextView) finder.findViewById(R.id.homepage);
        if (orderDetailTv != null) {
            orderDetailTv.setOnClickListener(new PayResultPrimaryClickListener(this));
        }
        if (homepageTv != null) {
            homepageTv.setOnClickListener(new PayResultSecondaryClickListener(this));
        }
        // Runs last so the view fields are assigned before the amount is written.
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Missing keys leave cost or orderId null; a null orderId drops the order key from the status
     * request, because JSONObject.put with a null value removes the mapping.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if (extras_.containsKey("cost")) {
                PayResultActivity_.this.cost = extras_.getString("cost");
            }
            if (extras_.containsKey("id")) {
                PayResultActivity_.this.orderId = extras_.getString("id");
            }
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
