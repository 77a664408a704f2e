/*
 * Binds the WebView of the guide detail layout into ServiceGuideDetailActivity and calls initPage.
 * The "guide" extra is read as a Serializable in registerTarget, before super.onCreate, and read
 * again when setIntent is called. Setting the layout fires onViewChanged through the overridden
 * setContentView, so initPage sees both the guide and the bound WebView.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Guide;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ServiceGuideDetailActivity_ extends ServiceGuideDetailActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(notifier);
        // The extras are read here, before super.onCreate, so guide is set before initPage runs.
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, which fires onViewChanged and so initPage.
        setContentView(R.layout.activity_service_guide_detail);
    }

    private void registerTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Below SDK level 5 the first back press is sent to onBackPressed by hand.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // initPage uses webView without a null check whenever guide is set, so the layout must
        // contain this id.
        webView = (WebView) finder.findViewById(R.id.webView);
        initPage();
    }

    private void readExtras() {
        android.os.Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            // The cast requires that the stored value is a Guide; if the key is absent, guide
            // keeps its earlier value.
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
