/*
 * Wires ParkingFeeDetailActivity to its layout and launch extras. injectDependencies registers
 * this activity with the per-instance notifier and reads the extras before super.onCreate runs.
 * setContentView then fires the notifier, whose onViewChanged binds five text views, attaches the
 * duration and pay listeners and calls showDetails. Because the extras are read first, showDetails
 * already sees paymentType and parkingBean.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.UserPayMessage;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParkingFeeDetailActivity_
    extends ParkingFeeDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public void onCreate(Bundle paramBundle)
    {
        // Registration goes to the current notifier, so this instance's notifier is swapped in
        // around injection and super.onCreate, then swapped back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_parking_fee_detail);
    }

    private void injectDependencies(Bundle paramBundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reading the extras here, before any view exists, is what makes parkingBean available to
        // showDetails. A missing parkingBean extra leaves the field null.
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
        totalPriceTv = (TextView)viewfinder.findViewById(R.id.total_price_tv);
        payTv = (TextView)viewfinder.findViewById(R.id.pay_tv);
        comInfoTv = (TextView)viewfinder.findViewById(R.id.com_info_tv);
        durationTv = (TextView)viewfinder.findViewById(R.id.duration_tv);
        unitPriceTv = (TextView)viewfinder.findViewById(R.id.unit_price_tv);
        // duration_layout serves only as a click target, so no field keeps it.
        View view = viewfinder.findViewById(R.id.duration_layout);
        if(view != null)
            view.setOnClickListener(new ParkingFeeDetailClickListener(this));
        if(payTv != null)
            payTv.setOnClickListener(new ParkingFeeDetailRetryClickListener(this));
        // Runs after every TextView field is bound, since showDetails writes to unitPriceTv and
        // comInfoTv.
        showDetails();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Each key is read only when present, so an absent key keeps the field's current value
            // instead of resetting it. The keys match those put by
            // ParkingFeeListActivity.openParkingDetail.
            if(bundle.containsKey("paymentType"))
                paymentType = bundle.getString("paymentType");
            if(bundle.containsKey("carNum"))
                carNum = bundle.getString("carNum");
            if(bundle.containsKey("parkingBean"))
                parkingBean = (UserPayMessage)bundle.getSerializable("parkingBean");
            if(bundle.containsKey("position"))
                position = bundle.getInt("position");
        }
    }

    public void setIntent(Intent intent)
    {
        // On a new intent only the fields are refreshed; nothing here redraws the views.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
