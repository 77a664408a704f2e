package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;

public final class BusinessListActivity_ extends BusinessListActivity implements eh.a_2, eh.b_2 {

    private final eh.c_2 annotationInjector = new eh.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eh.c_2 inj = eh.c_2.a(annotationInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        eh.c_2.a(inj);
        setContentView(R.layout.activity_businessin_list);
    }

    private void initInjection(Bundle savedInstanceState) {
        eh.c_2.a((eh.b_2) this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (eg.c_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationInjector.a((eh.a_2) this);
    }

    @Override
    public void a(eh.a_2 finder) {
        refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        listView = (ListView) finder.findViewById(R.id.business_in_list);
        emptyTextView = (TextView) finder.findViewById(R.id.lv_empty_tv);
        if (listView != null) {
            listView.setOnItemClickListener(new BusinessListItemClickListener(this));
        }
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null) {
            if (extras_.containsKey("business_type")) {
                BusinessListActivity_.this.businessType = extras_.getString("business_type");
            }
            if (extras_.containsKey("categoryName")) {
                BusinessListActivity_.this.categoryName = extras_.getString("categoryName");
            }
            if (extras_.containsKey("categoryId")) {
                BusinessListActivity_.this.categoryId = extras_.getString("categoryId");
            }
        }
    }

}
