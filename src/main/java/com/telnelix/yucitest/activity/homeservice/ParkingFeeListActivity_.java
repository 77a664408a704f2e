package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public final class ParkingFeeListActivity_
    extends ParkingFeeListActivity
    implements eh.a_2, eh.b_2
{

    private final eh.c_2 injector = new eh.c_2();

    public void onCreate(Bundle paramBundle)
    {
        eh.c_2 previousNotifier = eh.c_2.a(injector);
        injectDependencies(paramBundle);
        super.onCreate(paramBundle);
        eh.c_2.a(previousNotifier);
        setContentView(R.layout.activity_parking_fee_list);
    }

    private void injectDependencies(Bundle paramBundle)
    {
        eh.c_2.a((eh.b_2) this);
        readIntentExtras();
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.a((eh.a_2) this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.a((eh.a_2) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.a((eh.a_2) this);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if((eg.c_2.a() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void a(eh.a_2 viewfinder)
    {
        emptyLayout4 = (LinearLayout)viewfinder.findViewById(R.id.empty_layout);
        errorLayout = (LinearLayout)viewfinder.findViewById(R.id.error_empty_layout);
        comInfoTv = (TextView)viewfinder.findViewById(R.id.com_info_tv);
        listView = (ListView)viewfinder.findViewById(R.id.license_plate_lv);
        if(errorLayout != null)
            errorLayout.setOnClickListener(new ParkingFeeClickListener(this));
        if(listView != null)
            listView.setOnItemClickListener(new ParkingFeeItemClickListener(this));
        initData();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("paymentType"))
            paymentType = bundle.getString("paymentType");
    }

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }

}
