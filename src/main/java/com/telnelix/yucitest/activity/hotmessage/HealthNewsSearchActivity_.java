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

/**
 * Generated subclass that creates the adapter, binds views and listeners, and posts showResults
 * and stopRefreshing to the main looper.
 */
public final class HealthNewsSearchActivity_ extends HealthNewsSearchActivity implements eh.a_2, eh.b_2 {

    private final eh.c_2 viewChangeNotifier = new eh.c_2();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling, the same as the other generated activities.
        if ((eg.c_2.a() < 5) && (4 == keyCode) && (0 == event.getRepeatCount()))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate. The adapter is made before the
        // layout is set, so initViews can rely on it.
        final eh.c_2 previousNotifier = eh.c_2.a(viewChangeNotifier);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        eh.c_2.a(previousNotifier);
        setContentView(R.layout.activity_health_news_search);
    }

    private void initResources(Bundle savedInstanceState) {
        eh.c_2.a((eh.b_2) this);
        this.resultAdapter = ContextualInformationAdapter.create(this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.a((eh.a_2) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewChangeNotifier.a((eh.a_2) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.a((eh.a_2) this);
    }

    @Override
    public void a(eh.a_2 paramViewFinder) {
        // All three views are looked up before initViews, which uses refreshView and searchInput.
        this.resultList = ((ListView) paramViewFinder.findViewById(R.id.lv_health_news));
        this.searchInput = ((EditText) paramViewFinder.findViewById(R.id.etx_title));
        this.refreshView = ((PullToRefreshView) paramViewFinder.findViewById(R.id.pull_refresh_view));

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
        initViews();
    }

    /**
     * May be called from any thread. The update is posted to the main looper and runs after this
     * returns.
     */
    @Override
    public void showResults(List<InformationPageItem> paramList) {
        uiHandler.post(new UpdateResultsRunnable(this, paramList));
    }

    @Override
    public void stopRefreshing() {
        // Posted like showResults, so indicators reset later on the main thread.
        uiHandler.post(new SearchRefreshRunnable(this));
    }

    // Runs the inherited implementation; used by the posted runnables.
    void callSuperStopRefreshing() {
        super.stopRefreshing();
    }

    /**
     * Lets the posted runnable reach the base showResults without posting again.
     */
    void callSuperShowResults(List<InformationPageItem> paramList) {
        super.showResults(paramList);
    }

}
