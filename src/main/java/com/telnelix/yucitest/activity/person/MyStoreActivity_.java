/*
 * Binds the shop order screen's list and pull-to-refresh views from activity_my_store and then
 * runs setupStoreView. onCreate registers this activity on a per-instance notifier around the
 * parent onCreate and then sets the layout. Every setContentView overload fires that notifier,
 * whose onViewChanged assigns the fields, attaches the item click listener and calls
 * setupStoreView, which needs both fields to be non-null.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStoreActivity_
    extends MyStoreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier storeViewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the static registration on the next line to this activity. The
        // previous notifier is restored once the parent has finished onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(storeViewInjector);
        registerInjectionListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_my_store);
    }

    private void registerInjectionListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        storeViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        storeViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        storeViewInjector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, a first press of key code 4 is routed to onBackPressed, and
        // the parent still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews source) {
        orderRefreshView = ((PullToRefreshView) source.findViewById(R.id.pulltofreshView));
        orderListView = ((ListView) source.findViewById(R.id.allorderlv));
        if (orderListView!= null) {
            orderListView.setOnItemClickListener(new StoreItemClickListener(this));
        }
        // setupStoreView dereferences orderRefreshView and orderListView, so it must stay after
        // both lookups. Each later setContentView call would run it again, including its
        // first-page load.
        setupStoreView();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
