/*
 * Prepares ShopNameActivity: it reads the type and content extras, sets the layout, binds the
 * views and then calls setupViews. onCreate registers this activity as the view-change listener
 * and reads the extras before super.onCreate. Setting the content view afterwards triggers
 * onViewChanged, which finds the views and ends in setupViews. Because of this order, type is
 * already set when the title is chosen. setIntent re-reads the extras so that a new intent
 * replaces type and content.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopNameActivity_ extends com.telnelix.yucitest.activity.person.ShopNameActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override public void onCreate(android.os.Bundle savedInstanceState) {
        // This activity's notifier is swapped in only around super.onCreate and the previous one
        // is restored afterwards, so registrations made in between attach to this instance.
        OnViewChangedNotifier helper$ = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper$);
        // This runs after super.onCreate. Through the override below it fires onViewChanged, which
        // ends in setupViews.
        setContentView(R.layout.activity_shop_name);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the layout is in place, so lookups through
        // the finder see the new views.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public void setContentView(android.view.View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below platform level 5, the first back press is routed to onBackPressed by hand. The
        // event still continues to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        clear = (LinearLayout) finder.findViewById(R.id.clear);
        business_list = (ListView) finder.findViewById(R.id.business_list);
        update_content = (EditText) finder.findViewById(R.id.update_content);
        li_update = (LinearLayout) finder.findViewById(R.id.li_update);
        // The null check lets a layout without business_list still bind. A tapped row passes its
        // position to returnSelectedCategory.
        if (business_list != null) {
            business_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {ShopNameActivity_.this.returnSelectedCategory(position);}});
        }
        // setupViews runs last, after every view field has been bound.
        setupViews();
    }

    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Only keys that are present are read. A missing extra keeps the field's earlier
            // value, so type stays null if it was never supplied.
            if (bundle.containsKey("type")) {
                type = ((String) bundle.getString("type"));
            }
            if (bundle.containsKey("content")) {
                content = ((String) bundle.getString("content"));
            }
        }
    }

    @Override public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
}
