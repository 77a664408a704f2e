/*
 * Binds BusinessListActivity to its layout and launch extras. Its notifier is installed and the
 * extras are read before the base onCreate runs, and setting the content view triggers
 * onViewChanged. That method finds the refresh view, the list and the empty label, attaches an
 * item-click listener, then calls initView, which relies on refreshView being present. The
 * business_type, categoryName and categoryId extras are read again whenever setIntent supplies a
 * new intent.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessListActivity_ extends BusinessListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier in effect so it can be restored once the base onCreate returns.
        OnViewChangedNotifier inj = OnViewChangedNotifier.replaceNotifier(annotationInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(inj);
        setContentView(R.layout.activity_businessin_list);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the first back press calls onBackPressed, and the key still
        // goes on to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant ends in onViewChanged, which reruns initView and a
        // first-page load.
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        listView = (ListView) finder.findViewById(R.id.business_in_list);
        emptyTextView = (TextView) finder.findViewById(R.id.lv_empty_tv);
        if (listView != null) {
            // The item-click listener is set only when the list view exists in the layout.
            listView.setOnItemClickListener(new BusinessListItemClickListener(this));
        }
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Keys missing from the extras leave the fields unchanged, so without business_type the screen
     * stays in category mode.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if (extras_.containsKey("business_type")) {
                BusinessListActivity_.this.businessType = extras_.getString("business_type");
            }
            if (extras_.containsKey("categoryName")) {
                BusinessListActivity_.this.categoryName = extras_.getString("categoryName");
            }
            if (extras_.containsKey("categoryId")) {
                BusinessListActivity_.this.categoryId = extras_.getString("categoryId");
            }
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
