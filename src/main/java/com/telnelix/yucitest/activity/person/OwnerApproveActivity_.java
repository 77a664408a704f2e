/*
 * Binds the owner-approval screen's empty layout, swipe list, add button and refresh view from
 * activity_approve, then runs setupApproveView. onCreate registers the activity on its own
 * notifier around the parent onCreate and then sets the layout. Each setContentView overload fires
 * that notifier. onViewChanged assigns the four fields, attaches the add-button and item click
 * listeners when those views exist, and finishes with setup.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.MySwipeMenuListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnerApproveActivity_
    extends OwnerApproveActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity's listener; without it, onViewChanged would not run after
     * setContentView.
     */
    private final OnViewChangedNotifier approveViewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration apply to this notifier. Restoring the previous
        // one after the parent onCreate keeps other activities' registrations apart.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(approveViewInjector);
        registerInjectionListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_approve);
    }

    private void registerInjectionListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        approveViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        approveViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        approveViewInjector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, a first press of key code 4 calls onBackPressed, and the
        // parent still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews source) {
        ownerEmptyLayout = ((EmptyLayout) source.findViewById(R.id.error_layout));
        ownerListView = ((MySwipeMenuListView) source.findViewById(R.id.lv_adress));
        addAddressView = ((TextView) source.findViewById(R.id.tv_addadress));
        ownerRefreshView = ((PullToRefreshView) source.findViewById(R.id.pullToRefreshView));
        if (addAddressView!= null) {
            addAddressView.setOnClickListener(new OwnerApproveClickListener(this));
        }
        if (ownerListView!= null) {
            ownerListView.setOnItemClickListener(new OwnerApproveItemClickListener(this));
        }
        // setupApproveView uses ownerEmptyLayout, ownerRefreshView and ownerListView without null
        // checks, so it must run after the lookups. Every later setContentView call repeats it,
        // including its first-page load.
        setupApproveView();
    }

    /**
     * Delegates to the activity, so HasViews lookups resolve against the current content view.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
