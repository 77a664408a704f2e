/*
 * Binds HealthFamilyActivity's views and moves its result handlers onto the main thread. onCreate
 * installs its own OnViewChangedNotifier around super.onCreate. The setContentView that follows
 * fires notifyViewChanged, which reaches onViewChanged: that method looks up the list views,
 * attaches the three title-bar click listeners and only then calls initViews. releaseRefresh and
 * onDeleteResult are overridden to post tasks to a main-looper Handler, and those tasks come back
 * through the static callSuper helpers to private methods that run the superclass code.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;

public final class HealthFamilyActivity_
    extends HealthFamilyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted tasks run the superclass implementations.
    static void callSuperReleaseRefresh(HealthFamilyActivity_ activity) {
        activity.superReleaseRefresh();
    }

    static void callSuperOnDeleteResult(HealthFamilyActivity_ activity, String result, int pos) {
        activity.superOnDeleteResult(result, pos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes listener registration during super.onCreate land in this activity's
        // notifier; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored; the override below then triggers
        // onViewChanged.
        setContentView(R.layout.activity_health_family);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first press of the back key is turned into onBackPressed; repeats
        // are ignored, and the event still goes on to the default handling.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {   
        	if (event.getRepeatCount() == 0) { 
        		onBackPressed(); 
        	} 
        }          
        return super.onKeyDown(keyCode, event);     
    }    

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before initViews, which uses them.
        refreshView = ((PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view));
        listView = ((ListView) hasViews.findViewById(R.id.lv_health_family));
        {
            View view = hasViews.findViewById(R.id.layout_left);
            // A layout that lacks one of these ids simply gets no click handler for it.
            if (view!= null) {
                view.setOnClickListener(new HealthFamilyActivityClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_right);
            if (view!= null) {
                view.setOnClickListener(new HealthFamilyActivityClickListener2(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_scan);
            if (view!= null) {
                view.setOnClickListener(new HealthFamilyActivityClickListener3(this));
            }
        }
        initViews();
    }

    @Override
    public void releaseRefresh() {
        // Posting lets a caller on any thread hand the UI work to the main looper.
        handler.post(new HealthFamilyRefreshTask(this));
    }

    @Override
    public void onDeleteResult(String result, int pos) {
        handler.post(new HealthFamilyDeleteTask(this, result, pos));
    }

    private void superReleaseRefresh() {
        // This calls super directly to bypass the posting override; calling releaseRefresh here
        // would post the task again.
        super.releaseRefresh();
    }

    private void superOnDeleteResult(String result, int pos) {
        super.onDeleteResult(result, pos);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
