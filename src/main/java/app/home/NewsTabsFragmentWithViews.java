/*
 * Adds view lookup and binding to the news tab fragment. onCreateView keeps the root view.
 * onViewCreated asks the notifier to call onViewChanged, which binds the three views and then runs
 * initViews. showTabs is reposted to the main thread, so a call from another thread still updates
 * the views there.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;

import java.util.List;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsTabsFragmentWithViews extends NewsTabsFragment implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // make this fragment's injector current while the base onCreate runs
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    // Registers this fragment with the notifier that is current here, lifecycleHelper, so the
    // later notifyViewChanged reaches onViewChanged. The previous notifier is restored after the
    // base onCreate.
    registerHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View findViewById(int id) {
    // Returns null for lookups before onCreateView or after onDestroyView.
    return (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // If the base returns no view, the tab layout is inflated directly.
      rootView = inflater.inflate(R.layout.activity_news_tabs, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Dropping the root reference releases the view hierarchy, since the fragment instance can
    // outlive its views.
    rootView = null;
    super.onDestroyView();
  }

  private void registerHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // These lookups go through findViewById above, so they rely on rootView having been set in
    // onCreateView.
    newsEmptyLayout = (EmptyLayout) finder.findViewById(R.id.error_layout);
    tabIndicator = (TabPageIndicator) finder.findViewById(R.id.tabPageIndicator);
    viewPager = (ViewPager) finder.findViewById(R.id.viewPager);

    initViews();
  }

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void showTabs(final List<InformationType> informationTypes) {
    mainHandler.post(new Runnable() {

      @Override
      public void run() {
        // The posted task can run after the fragment has left its activity. The base showTabs
        // needs getActivity, so the update is dropped in that case.
        if (getActivity() == null) {
          return;
        }
        NewsTabsFragmentWithViews.super.showTabs(informationTypes);
      }

    });
  }
}
