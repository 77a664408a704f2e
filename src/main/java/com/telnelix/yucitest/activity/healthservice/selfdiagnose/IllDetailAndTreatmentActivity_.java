/*
 * Binds IllDetailAndTreatmentActivity to its layout and runs display work on the main thread.
 * Setting the content view in onCreate triggers onViewChanged, which finds the four views, hooks
 * up the more link and runs setup, which starts the request. showIllDetailAndTreatment posts a
 * runnable. superShowIllDetailAndTreatment lets that runnable reach the superclass version through
 * the private callSuperShowIllDetailAndTreatment.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.SymDetailBean;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class IllDetailAndTreatmentActivity_ extends IllDetailAndTreatmentActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Posted work runs on the main looper's thread, where the superclass method touches views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void superShowIllDetailAndTreatment(IllDetailAndTreatmentActivity_ activity, List symDetailList, StringBuffer deptName) {
        activity.callSuperShowIllDetailAndTreatment(symDetailList, deptName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This swaps in this activity's injector so the listener registration lands on it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initDetailTreatmentInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        this.setContentView(R.layout.activity_detail_treatment);
    }

    /**
     * No extras are read here, because the superclass setup reads type and keyNo from the intent
     * itself.
     */
    private void initDetailTreatmentInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Below platform version 5, a first non-repeated press of key code 4 is sent to
        // onBackPressed. The key then still goes to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.contentView = (TextView)finder.findViewById(R.id.tv_content);
        this.deptView = (TextView)finder.findViewById(R.id.tv_dept);
        this.moreView = (TextView)finder.findViewById(R.id.tv_more);
        this.listView = (ListView)finder.findViewById(R.id.lv_treament);
        // The click listener is attached only when the layout yields a tv_more view.
        if (moreView != null) {
            moreView.setOnClickListener(new IllDetailAndTreatmentClickListener(this));
        }
        // Setup runs last, after every view field is set, because the display step later writes to
        // these views.
        this.setupIllDetailAndTreatmentViews();
    }

    @Override
    public void showIllDetailAndTreatment(List<SymDetailBean> symDetailList, StringBuffer deptName) {
        this.handler.post(new IllDetailTextLoadRunnable(this, symDetailList, deptName));
    }

    private void callSuperShowIllDetailAndTreatment(List symDetailList, StringBuffer deptName) {
        super.showIllDetailAndTreatment(symDetailList, deptName);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
