package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;

import compat.BackPressCounter;
import injection.ActivityInjector;
import injection.InjectionTarget;
import injection.ViewFinder;

public final class NotiTabsFragActivity_ extends NotiTabsFragActivity
        implements ViewFinder, InjectionTarget {

    private final ActivityInjector injector = new ActivityInjector();
    private Handler handler10 = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previous = ActivityInjector.swap(injector);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previous);
        setContentView(R.layout.activity_notice_tabs);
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
        emptyLayout3 = (EmptyLayout)finder.findViewById(R.id.error_layout);
        pager = (ViewPager)finder.findViewById(R.id.viewPager);
        indicator = (TabPageIndicator)finder.findViewById(R.id.tabPageIndicator);
        setupViews();
    }

    // 在主线程中刷新标签
    @Override
    public void initTabs() {
        handler10.post(new Runnable() {
            @Override
            public void run() {
                superInitTabs();
            }
        });
    }

    private void superInitTabs() {
        super.initTabs();
    }
}
