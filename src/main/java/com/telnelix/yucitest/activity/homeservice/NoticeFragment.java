/*
 * Concrete NoticeListFragment that inflates the layout and binds views through the
 * androidannotations notifier. onCreate installs its own OnViewChangedNotifier while inject
 * registers this fragment, then restores the previous notifier. onViewCreated fires
 * notifyViewChanged, which calls onViewChanged to look up listView, noticeEmptyLayout and
 * refreshView before setupViews runs.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NoticeFragment extends NoticeListFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public View findViewById(int resId) {
        // Returns null between onDestroyView and the next onCreateView, because rootView is
        // cleared there.
        return rootView == null ? null : rootView.findViewById(resId);
    }

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier scopes the listener registration in inject to this fragment. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the fragment inflates activity_notice without
        // attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notice, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews v) {
        // All three fields must be set before setupViews, which uses each of them.
        listView = (ListView) v.findViewById(R.id.listView);
        noticeEmptyLayout = (EmptyLayout) v.findViewById(R.id.error_layout_frg);
        refreshView = (PullToRefreshView) v.findViewById(R.id.pullToRefreshView);
        setupViews();
    }

}
