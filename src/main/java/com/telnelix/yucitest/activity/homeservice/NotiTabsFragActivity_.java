/*
 * Subclass that gives NotiTabsFragActivity its layout, looks up its three views and starts
 * setupViews. Inside onCreate it installs its own notifier, so setContentView triggers
 * onViewChanged, which assigns the fields and then calls setupViews. It also overrides initTabs so
 * the tab rebuild always runs on the main thread.
 */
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NotiTabsFragActivity_ extends NotiTabsFragActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper no matter which thread creates it, so Runnables posted here always
     * run on the UI thread.
     */
    private Handler handler10 = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only while super.onCreate runs, so this instance's
        // registration lands in its own injector; the previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This call runs onViewChanged, so setupViews and its network request start only after
        // super.onCreate and after the views are found.
        setContentView(R.layout.activity_notice_tabs);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is the back key routed to onBackPressed here; newer platforms do this
        // themselves.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        noticeTabsEmptyLayout = (EmptyLayout)finder.findViewById(R.id.error_layout);
        pager = (ViewPager)finder.findViewById(R.id.viewPager);
        indicator = (TabPageIndicator)finder.findViewById(R.id.tabPageIndicator);
        // setupViews must come after the lookups, because it uses noticeTabsEmptyLayout straight
        // away.
        setupViews();
    }

    // 在主线程中刷新标签
    @Override
    public void initTabs() {
        // Posting runs the rebuild later even when the caller is already on the UI thread, and it
        // means pager and indicator are only touched on that thread whichever thread calls
        // initTabs.
        handler10.post(new Runnable() {
            @Override
            public void run() {
                superInitTabs();
            }
        });
    }

    /**
     * Lets the Runnable reach the parent's initTabs instead of calling this override again.
     */
    private void superInitTabs() {
        super.initTabs();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
