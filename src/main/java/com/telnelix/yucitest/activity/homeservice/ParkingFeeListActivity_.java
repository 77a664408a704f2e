/*
 * Binds ParkingFeeListActivity to its layout. The per-instance notifier collects this activity
 * during onCreate, and the paymentType extra is read before any view exists. setContentView then
 * fires onViewChanged, which binds four views, attaches the retry click and row click listeners
 * and calls initData.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParkingFeeListActivity_
    extends ParkingFeeListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public void onCreate(Bundle paramBundle)
    {
        // This notifier is current only while injection and super.onCreate run; the previous one
        // is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_parking_fee_list);
    }

    private void injectDependencies(Bundle paramBundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Must run before initData so that setCenterTitle gets paymentType. If the extra is absent
        // the field stays null.
        readIntentExtras();
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. On SDK levels below 5 its first press also triggers
        // onBackPressed.
        if((SdkVersionHelper.getSdkInt() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onViewChanged(HasViews viewfinder)
    {
        // empty_layout becomes the list's empty view in showList; error_empty_layout is the retry
        // target.
        parkingEmptyLayout = (LinearLayout)viewfinder.findViewById(R.id.empty_layout);
        errorLayout = (LinearLayout)viewfinder.findViewById(R.id.error_empty_layout);
        comInfoTv = (TextView)viewfinder.findViewById(R.id.com_info_tv);
        listView = (ListView)viewfinder.findViewById(R.id.license_plate_lv);
        if(errorLayout != null)
            errorLayout.setOnClickListener(new ParkingFeeClickListener(this));
        if(listView != null)
            listView.setOnItemClickListener(new ParkingFeeItemClickListener(this));
        // Called last, because initData uses comInfoTv and listView.
        initData();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Only paymentType is read here. The record list itself is read from the intent later, in
        // initData.
        if(bundle != null && bundle.containsKey("paymentType"))
            paymentType = bundle.getString("paymentType");
    }

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A new intent updates paymentType only; the title set earlier is not changed here.
        readIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
