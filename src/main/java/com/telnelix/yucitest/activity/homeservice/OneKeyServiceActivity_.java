package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import compat.BackPressCounter;
import injection.ActivityInjector;
import injection.InjectionTarget;
import injection.ViewFinder;

public final class OneKeyServiceActivity_ extends OneKeyServiceActivity
        implements ViewFinder, InjectionTarget {

    private final ActivityInjector injector = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previous = ActivityInjector.swap(injector);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previous);
        setContentView(R.layout.activity_one_key_service);
    }

    private void registerInjection(Bundle savedInstanceState) {
        ActivityInjector.register(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BackPressCounter.count() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        onekeyRepairView = (TextView)finder.findViewById(R.id.onekey_repair_tv);
        onlineRepairView = (TextView)finder.findViewById(R.id.online_repair_tv);
        if ( onlineRepairView != null ) {
            onlineRepairView.setOnClickListener(new OneKeyServiceFirstClickListener(this));
        }
        if ( onekeyRepairView != null ) {
            onekeyRepairView.setOnClickListener(new OneKeyServiceSecondClickListener(this));
        }
        View view_more_tv = finder.findViewById(R.id.more_tv);
        if ( view_more_tv != null ) {
            view_more_tv.setOnClickListener(new OneKeyServiceThirdClickListener(this));
        }
        setupViews();
    }
}
