package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;

public final class ServiceGuideActivity_ extends ServiceGuideActivity implements injection.ViewFinder, injection.InjectionTarget {


    private final injection.ActivityInjector notifier = new injection.ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injection.ActivityInjector previousInjector = injection.ActivityInjector.swap(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        injection.ActivityInjector.swap(previousInjector);
        setContentView(R.layout.activity_service_guide);
    }

    private void registerTarget(Bundle savedInstanceState) {
        injection.ActivityInjector.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViews(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (compat.SdkVersion.current() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void bindViews(injection.ViewFinder finder) {
        listView = (ListView) finder.findViewById( R.id.guide_listview );
        refreshView = (PullToRefreshView) finder.findViewById( R.id.pullToRefreshView );
        if (listView != null) {
            listView.setOnItemClickListener( new ServiceGuideItemClickListener(this)  );
        }

        setupPage();
    }

}
