/*
 * Subclass that binds the payment list fragment's views using the AndroidAnnotations notifier
 * pattern. onCreate registers this fragment on its own notifier, and onViewCreated fires that
 * notifier. onViewChanged then looks up the refresh view, empty layout and list by id and calls
 * initView, so those fields are assigned before initView runs.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PaymentRecordListFragmentInjected extends PaymentRecordListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public PaymentRecordListFragmentInjected() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fragment's notifier is made current only while registering and the previous one is
        // restored afterwards, so the registration lands on injectionHelper.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.registerInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, container, bundle);
        // When the superclass supplies no view, the activity_my_repair_list layout is inflated
        // instead.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_my_repair_list, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    private void registerInjector(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews host) {
        this.refreshView = (PullToRefreshView)host.findViewById(R.id.pullToRefreshView);
        this.paymentEmptyLayout = (EmptyLayout)host.findViewById(R.id.error_layout);
        this.listView = (SwipeMenuListView)host.findViewById(R.id.repair_lv_my);
        // The item click listener is attached only when the list view was found.
        if(this.listView != null) {
            this.listView.setOnItemClickListener(new PaymentRecordItemClickListener(this));
        }

        this.initView();
    }
}
