/*
 * Subclass of ChoosePayActivity that supplies its inputs and views. init_ registers this instance
 * with its own view-change notifier and copies the launch extras into the payment fields before
 * the base onCreate runs. Setting the layout then fires onViewChanged, which binds the pay button,
 * the method list and the price label, wires their listeners and calls initPayView. Because the
 * extras are read first, initPayView already sees the amount.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePayActivity_ extends ChoosePayActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the current notifier so it can be restored once the base
        // onCreate is done.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_checkpay);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
            ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below SDK 5 the back key, code 4, is forwarded to onBackPressed on its first press, and
        // the key is still passed to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4
                && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        payButton = (TextView) hasviews.findViewById(R.id.choose_pay_btn);
        payWayList = (ListView) hasviews.findViewById(R.id.pay_way_lv);
        priceTv = (TextView) hasviews.findViewById(R.id.choose_price);
        if (payButton != null)
            payButton.setOnClickListener(new ChoosePayClickListener(this));
        if (payWayList != null)
            payWayList
                    .setOnItemClickListener(new ChoosePayItemClickListener(this));
        // Called after the three views are bound, since initPayView sets the adapter and the price
        // text on them.
        initPayView();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Each field changes only when its key is present. With no extras, the fields keep their
        // defaults, such as money 0 and months 0.
        if (bundle != null) {
            if (bundle.containsKey("carNum"))
                carNum = bundle.getString("carNum");

            if (bundle.containsKey("payment_type"))
                paymentType = bundle.getString("payment_type");

            if (bundle.containsKey("money"))
                money = bundle.getDouble("money");

            // Read from the key "month" into months.
            if (bundle.containsKey("month"))
                months = bundle.getInt("month");

            if (bundle.containsKey("type"))
                payType = bundle.getString("type");

            if (bundle.containsKey("position"))
                position = bundle.getInt("position");

            if (bundle.containsKey("tenement_id"))
                tenementId = bundle.getString("tenement_id");
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the payment fields from a replacement intent. Views already shown are not
        // updated here.
        readIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
