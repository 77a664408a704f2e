package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public final class PayResultActivity_ extends PayResultActivity implements eh.a_2, eh.b_2 {

    private final eh.c_2 annotationInjector = new eh.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eh.c_2 inj = eh.c_2.a(annotationInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        eh.c_2.a(inj);
        setContentView(R.layout.activity_result_pay);
    }

    private void initInjection(Bundle savedInstanceState) {
        eh.c_2.a((eh.b_2) this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (eg.c_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void a(eh.a_2 finder) {
        orderDetailTv = (TextView) finder.findViewById(R.id.orderDetail);
        titleRightTv = (TextView) finder.findViewById(R.id.tx_title_right);
        costTv = (TextView) finder.findViewById(R.id.cost);
        homepageTv = (TextView) finder.findViewById(R.id.homepage);
        if (orderDetailTv != null) {
            orderDetailTv.setOnClickListener(new PayResultPrimaryClickListener(this));
        }
        if (homepageTv != null) {
            homepageTv.setOnClickListener(new PayResultSecondaryClickListener(this));
        }
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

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

}
