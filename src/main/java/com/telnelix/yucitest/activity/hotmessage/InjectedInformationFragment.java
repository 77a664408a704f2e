/*
 * Binds views to InformationListFragment and wires its listeners in a fixed lifecycle order.
 * onCreate makes this fragment's notifier current, registers the fragment as a listener and
 * creates the adapter, then restores the previous notifier. onCreateView falls back to inflating
 * fragment_news. onViewCreated fires the notifier, so onViewChanged looks up the three views,
 * attaches the click and long-click listeners, and finally calls initView.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedInformationFragment extends InformationListFragment
    implements HasViews, OnViewChangedListener {
  private android.view.View rootView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private android.os.Handler mainHandler = 
    new android.os.Handler(android.os.Looper.getMainLooper());

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector =
        OnViewChangedNotifier.replaceNotifier(injector);

    // Registration happens while injector is the current notifier, so this fragment listens on its
    // own injector.
    initAdapter(savedInstanceState);

    super.onCreate(savedInstanceState);

    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public android.view.View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so view lookup only works while a
    // view exists.
    return (rootView == null) ? null : rootView.findViewById(id);
  }

  @Override
  public android.view.View onCreateView(
      android.view.LayoutInflater inflater,
      android.view.ViewGroup container,
      android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (null == rootView) {
      rootView = inflater.inflate(
          R.layout.fragment_news, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    rootView = null;
    super.onDestroyView();
  }

  private void initAdapter(final android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // The adapter gets the activity as its context, which getView uses to create rows.
    adapter = ContextualInformationAdapter.create(getActivity());
  }

  @Override
  public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    listView = (ListView) finder.findViewById(R.id.lv_health_news);
    informationEmptyLayout = (EmptyLayout) finder.findViewById(R.id.error_layout_frg);
    refreshView = (PullToRefreshView) finder.findViewById(R.id.pull_refresh_view);

    {
      android.view.View view = ((android.view.View) listView);
      if (view != null) {
        ((android.widget.AdapterView) view).setOnItemClickListener(new ItemClickListener(this));
      }
    }

    {
      android.view.View view = ((android.view.View) finder.findViewById(R.id.lv_health_news));
      if (view != null) {
        ((android.widget.AdapterView) view).setOnItemLongClickListener(new ItemLongClickListener(this));
      }
    }

    // initView comes last because it uses listView, refreshView and informationEmptyLayout, which
    // are bound just above.
    initView();
  }

}
