/*
 * Repair list fragment that binds its views through the AndroidAnnotations notifier. onCreate
 * swaps in this fragment's notifier so that init registers the fragment as its listener.
 * onCreateView inflates activity_my_repair_list unless the parent already returned a view.
 * onViewCreated then fires the notifier, so onViewChanged looks up the empty layout,
 * pull-to-refresh view and swipe list, wires row clicks and calls initView. contentView lives from
 * onCreateView to onDestroyView and backs findViewById.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyRepairListFragment extends RepairListFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init, so registration lands on this fragment's
        // notifier; the previous notifier is restored afterwards for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so any lookup outside that
        // window gets no view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_my_repair_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before calling super so findViewById stops reaching into a destroyed view
        // hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        repairEmptyLayout = (EmptyLayout) hasViews.findViewById(R.id.error_layout);
        refreshView = (PullToRefreshView) hasViews.findViewById(R.id.pullToRefreshView);
        listView = (SwipeMenuListView) hasViews.findViewById(R.id.repair_lv_my);
        // findViewById may return null, so the row click listener is attached only when the list
        // was found.
        if (listView != null) {
            listView.setOnItemClickListener(new RepairListItemClickListener(this));
        }
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 100 is routed to onDetailResult; every other code is ignored after
            // super has seen it.
            case 100:
                onDetailResult(resultCode, data);
                break;
            default:
                break;
        }
    }
}
