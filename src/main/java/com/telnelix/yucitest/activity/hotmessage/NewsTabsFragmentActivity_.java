/*
 * Tabs activity subclass that binds the indicator and pager views and defers tab setup to the main
 * thread. onCreate registers it as a view-change listener, then sets the layout. That makes
 * onViewChanged assign tabIndicator and viewPager and call initView. initView calls setupTabs,
 * which this class overrides to post a NewsTabsRefreshRunnable to a main-looper Handler. That
 * runnable receives this activity, and callSuperSetupTabs runs the inherited setup.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsTabsFragmentActivity_ extends NewsTabsFragmentActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (4 == keyCode) && (0 == event.getRepeatCount()))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in initResources attach to it, and the
        // previous notifier is restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so initView.
        setContentView(R.layout.activity_news_tabs);
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        this.tabIndicator = ((TabPageIndicator) paramViewFinder.findViewById(R.id.tabPageIndicator));
        this.viewPager = ((ViewPager) paramViewFinder.findViewById(R.id.viewPager));
        // initView runs only after both views are assigned, because the tab setup it leads to uses
        // them.
        initView();
    }

    @Override
    public void setupTabs() {
        // Handler.post runs the setup on a later pass of the main loop, after this call returns,
        // even when it is called on the main thread.
        uiHandler.post(new NewsTabsRefreshRunnable(this));
    }

    // Runs the inherited implementation; used by the posted runnable.
    void callSuperSetupTabs() {
        super.setupTabs();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
