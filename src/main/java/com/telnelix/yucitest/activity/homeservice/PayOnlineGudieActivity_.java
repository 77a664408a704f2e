package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public final class PayOnlineGudieActivity_ extends PayOnlineGudieActivity implements injection.ViewFinder, injection.InjectionTarget {


    private final injection.ActivityInjector notifier = new injection.ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injection.ActivityInjector previousInjector = injection.ActivityInjector.swap(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        injection.ActivityInjector.swap(previousInjector);
        setContentView(R.layout.activity_pay_online);
    }

    private void registerTarget(Bundle savedInstanceState) {
        injection.ActivityInjector.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViews(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (compat.SdkVersion.current() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(injection.ViewFinder finder) {
        parkButton = (TextView) finder.findViewById(R.id.pay_park);
        propertyButton = (TextView) finder.findViewById(R.id.pay_property);
        if (parkButton != null) {
            parkButton.setOnClickListener(
                    new PayOnlineGuideClickListener(this));
        }
        if (propertyButton != null) {
            propertyButton.setOnClickListener(
                    new PayOnlineGuideClickListener2(this));
        }

        View view_more_tv = finder.findViewById(R.id.more_tv);
        if (view_more_tv != null) {
            view_more_tv.setOnClickListener(new PayOnlineGuideClickListener3(this));
        }
        setupToolbar();
    }
}
