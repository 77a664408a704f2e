package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Guide;

public final class ServiceGuideDetailActivity_ extends ServiceGuideDetailActivity implements injection.ViewFinder, injection.InjectionTarget {


    private final injection.ActivityInjector notifier = new injection.ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injection.ActivityInjector previousInjector = injection.ActivityInjector.swap(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        injection.ActivityInjector.swap(previousInjector);
        setContentView(R.layout.activity_service_guide_detail);
    }

    private void registerTarget(Bundle savedInstanceState) {
        injection.ActivityInjector.register(this);
        readExtras();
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
        webView = (WebView) finder.findViewById(R.id.webView);
        initPage();
    }

    private void readExtras() {
        android.os.Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("guide")) {
                guide = (Guide) args_.getSerializable("guide");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }
}
