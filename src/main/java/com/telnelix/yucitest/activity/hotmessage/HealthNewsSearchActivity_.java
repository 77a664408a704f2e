/*
 * Search activity subclass that binds views and moves list updates onto the main thread. onCreate
 * registers it as a view-change listener and creates the adapter, then sets the layout. That makes
 * onViewChanged find the list, search field and refresh view, attach listeners and call initViews.
 * showResults and stopRefreshing post runnables to a main-looper Handler. The runnables receive
 * this activity, and the callSuper methods run the inherited bodies.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InformationPageItem;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.List;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthNewsSearchActivity_ extends HealthNewsSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key: below SDK level 5, only a first press calls onBackPressed,
        // and the event still reaches super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (4 == keyCode) && (0 == event.getRepeatCount()))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration inside initResources attach to it, and
        // the previous notifier is restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so initViews, after the adapter already
        // exists.
        setContentView(R.layout.activity_health_news_search);
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The adapter is created before the layout, so it exists before any search or clear can
        // use it.
        this.resultAdapter = ContextualInformationAdapter.create(this);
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
        this.resultList = ((ListView) paramViewFinder.findViewById(R.id.lv_health_news));
        this.searchInput = ((EditText) paramViewFinder.findViewById(R.id.etx_title));
        this.refreshView = ((PullToRefreshView) paramViewFinder.findViewById(R.id.pull_refresh_view));

        // Views missing from the layout come back null and get no listener.
        View titleRightView = paramViewFinder.findViewById(R.id.tv_title_right);
        if (titleRightView != null) {
            titleRightView.setOnClickListener(new SearchViewClickListener(this));
        }
        View layoutLeftView = paramViewFinder.findViewById(R.id.layout_left);
        if (layoutLeftView != null) {
            layoutLeftView.setOnClickListener(new SearchButtonClickListener(this));
        }
        if (resultList != null) {
            resultList.setOnItemClickListener(new SearchItemClickListener(this));
        }
        // Runs last because it uses refreshView and searchInput, which are assigned just above.
        initViews();
    }

    @Override
    public void showResults(List<InformationPageItem> paramList) {
        // The list is handed to the runnable as is, and the inherited showResults runs later on
        // the main looper.
        uiHandler.post(new UpdateResultsRunnable(this, paramList));
    }

    @Override
    public void stopRefreshing() {
        // Posting means the indicators are reset on the main thread, on a later pass of its loop.
        uiHandler.post(new SearchRefreshRunnable(this));
    }

    // Runs the inherited implementation; used by the posted runnables.
    void callSuperStopRefreshing() {
        super.stopRefreshing();
    }

    /**
     * Runs the inherited showResults, which replaces or appends the results depending on pageNo.
     */
    void callSuperShowResults(List<InformationPageItem> paramList) {
        super.showResults(paramList);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
