package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnelix.yucitest.R;

import compat.BackPressCounter;

import viewinjection.Injectable;
import viewinjection.InjectionHelper;
import viewinjection.ViewHost;

public final class AboutWuyeActivity_
        extends AboutWuyeActivity
        implements ViewHost, Injectable
{

    private final InjectionHelper viewBinder = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousInjector = InjectionHelper.replace(viewBinder);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replace(previousInjector);
        setContentView(R.layout.activity_notice_details);
    }

    private void registerInjector(Bundle savedInstanceState) {
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((BackPressCounter.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewHost viewHost) {
        this.webView = ((WebView) viewHost.findViewById(R.id.webView));
        initView();
    }
}
