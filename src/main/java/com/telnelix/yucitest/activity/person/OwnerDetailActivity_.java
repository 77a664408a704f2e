/*
 * Binds OwnerDetailActivity's views and click listeners once the layout is set, then runs
 * initData, and sends picker results to the matching handler. onCreate makes this class's notifier
 * the current one while super.onCreate runs, restores the previous one, and then sets the layout.
 * Every setContentView overload fires the notifier, which calls onViewChanged. initData is called
 * at the end of onViewChanged, so the views it uses have already been looked up.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnerDetailActivity_ extends OwnerDetailActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout here, after the previous notifier is restored, still reaches
        // onViewChanged, because setContentView notifies this instance's own injector.
        setContentView(R.layout.activity_owner_itemdetail);
    }

    private void initInjection(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first Back press goes to onBackPressed before the superclass
        // handles the key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A lookup returns null if the layout lacks the id, so listeners are attached only to views
     * that exist. houseView is the view with id pay_pick_number, which matches the building case
     * in handleClick.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        villageView = (TextView) finder.findViewById(R.id.pay_pick_village);
        unitView = (TextView) finder.findViewById(R.id.pay_pick_unit);
        houseView = (TextView) finder.findViewById(R.id.pay_pick_number);
        roomView = (TextView) finder.findViewById(R.id.pay_pick_room);
        defaultCheckBox = (CheckBox) finder.findViewById(R.id.update_checkbox);
        if (houseView != null) {
            houseView.setOnClickListener(new OwnerDetailClickListener1(this));
        }
        if (roomView != null) {
            roomView.setOnClickListener(new OwnerDetailClickListener2(this));
        }
        if (unitView != null) {
            unitView.setOnClickListener(new OwnerDetailClickListener3(this));
        }
        if (villageView != null) {
            villageView.setOnClickListener(new OwnerDetailClickListener4(this));
        }
        {
            View view = finder.findViewById(R.id.image);
            if (view != null) {
                view.setOnClickListener(new OwnerDetailClickListener5(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btn_sava);
            if (view != null) {
                view.setOnClickListener(new OwnerDetailClickListener6(this));
            }
        }
        {
            View view = finder.findViewById(R.id.imv_title_right);
            if (view != null) {
                view.setOnClickListener(new OwnerDetailClickListener7(this));
            }
        }
        initData();
    }

    /**
     * The request codes match those sent by handleClick: 100 village, 101 building, 102 unit, 103
     * room. Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                onVillagePicked(resultCode, data);
                break;
            case 101:
                onHousePicked(resultCode, data);
                break;
            case 102:
                onUnitPicked(resultCode, data);
                break;
            case 103:
                onRoomPicked(resultCode, data);
                break;
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
