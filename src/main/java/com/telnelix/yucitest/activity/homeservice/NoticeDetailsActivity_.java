package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnelix.yucitest.R;

import compat.BackPressCounter;
import injection.ActivityInjector;
import injection.InjectionTarget;
import injection.ViewFinder;

public final class NoticeDetailsActivity_ extends NoticeDetailsActivity
        implements ViewFinder, InjectionTarget {

    private final ActivityInjector injector = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previous = ActivityInjector.swap(injector);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previous);
        setContentView(R.layout.activity_notice_details);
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
        webView = (WebView)finder.findViewById(R.id.webView);
        setupViews();
    }
}
