/*
 * Binds the guide ListView and the PullToRefreshView into ServiceGuideActivity, attaches the item
 * click listener, and then calls setupPage. onCreate registers this activity on its own notifier
 * around super.onCreate and then sets the layout, which fires onViewChanged through the overridden
 * setContentView.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class ServiceGuideActivity_ extends ServiceGuideActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during registerTarget and super.onCreate go to this activity's
        // notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, so setupPage runs here and starts the first load.
        setContentView(R.layout.activity_service_guide);
    }

    private void registerTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Below SDK level 5 the first back press is sent to onBackPressed by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // refreshView must be found, because setupPage and buildRequestParams use it without null
        // checks.
        listView = (ListView) finder.findViewById( R.id.guide_listview );
        refreshView = (PullToRefreshView) finder.findViewById( R.id.pullToRefreshView );
        if (listView != null) {
            // The listener is given this activity, which it needs to open a guide by its position.
            listView.setOnItemClickListener( new ServiceGuideItemClickListener(this)  );
        }

        // Runs after the views are bound, and again on every later setContentView call.
        setupPage();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
