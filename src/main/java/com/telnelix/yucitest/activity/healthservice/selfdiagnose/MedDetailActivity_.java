/*
 * Binds MedDetailActivity to its layout, fills its fields from intent extras and runs display work
 * on the main thread. onCreate reads type, keyNo and keyName first; then setting the content view
 * fires onViewChanged, which binds the list and runs setup. showMedDetail posts a
 * MedDetailShowTask to a main-looper handler. superShowMedDetail lets such a task reach the
 * superclass method through the private callSuperShowMedDetail.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.MedDetailData;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MedDetailActivity_ extends MedDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * This handler is tied to the main looper, so showMedDetail can be called from any thread
     * while the view work runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void superShowMedDetail(MedDetailActivity_ activity, MedDetailData medDetailData) {
        activity.callSuperShowMedDetail(medDetailData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this injector first makes the registration in initMedDetailInjection attach
        // to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initMedDetailInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // This comes after the extras are read, because it leads to setup, which needs keyNo, type
        // and keyName.
        this.setContentView(R.layout.activity_med_detail);
    }

    private void initMedDetailInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readMedDetailExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5, the first press of key code 4 calls onBackPressed. The event
        // then still goes to the superclass handler.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.listView = (ListView)finder.findViewById(R.id.medContentList);
        this.setupMedDetailViews();
    }

    /**
     * An absent key leaves its field as it was, which is null on the first read.
     */
    private void readMedDetailExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("type")) {
                this.type = extras.getString("type");
            }

            if (extras.containsKey("keyNo")) {
                this.keyNo = extras.getString("keyNo");
            }

            if (extras.containsKey("keyName")) {
                this.keyName = extras.getString("keyName");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields are refreshed; the description already loaded is not fetched again.
        super.setIntent(newIntent);
        this.readMedDetailExtras();
    }

    @Override
    public void showMedDetail(MedDetailData medDetailData) {
        this.handler.post(new MedDetailShowTask(this, medDetailData));
    }

    private void callSuperShowMedDetail(MedDetailData medDetailData) {
        super.showMedDetail(medDetailData);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
