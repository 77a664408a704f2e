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

import compat.BackPressCounter;
import injection.ActivityInjector;
import injection.InjectionTarget;
import injection.ViewFinder;

public final class IllDetailAndTreatmentActivity_ extends IllDetailAndTreatmentActivity implements ViewFinder, InjectionTarget {
    private final ActivityInjector injector = new ActivityInjector();
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void superShowIllDetailAndTreatment(IllDetailAndTreatmentActivity_ activity, List symDetailList, StringBuffer deptName) {
        activity.callSuperShowIllDetailAndTreatment(symDetailList, deptName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previousInjector = ActivityInjector.replaceNotifier(this.injector);
        this.initDetailTreatmentInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceNotifier(previousInjector);
        this.setContentView(R.layout.activity_detail_treatment);
    }

    private void initDetailTreatmentInjection(Bundle savedInstanceState) {
        ActivityInjector.registerOnViewChangedListener(this);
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
        if (BackPressCounter.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.contentView = (TextView)finder.findViewById(R.id.tv_content);
        this.deptView = (TextView)finder.findViewById(R.id.tv_dept);
        this.moreView = (TextView)finder.findViewById(R.id.tv_more);
        this.listView = (ListView)finder.findViewById(R.id.lv_treament);
        if (moreView != null) {
            moreView.setOnClickListener(new IllDetailAndTreatmentClickListener(this));
        }
        this.setupIllDetailAndTreatmentViews();
    }

    @Override
    public void showIllDetailAndTreatment(List<SymDetailBean> symDetailList, StringBuffer deptName) {
        this.handler.post(new IllDetailTextLoadRunnable(this, symDetailList, deptName));
    }

    private void callSuperShowIllDetailAndTreatment(List symDetailList, StringBuffer deptName) {
        super.showIllDetailAndTreatment(symDetailList, deptName);
    }
}
