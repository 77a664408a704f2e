/*
 * Binds the views of the online payment content layout into the fields of PayOnlineContentActivty,
 * attaches its click listeners and then calls initView. In onCreate this activity's
 * OnViewChangedNotifier is made the current one, the activity registers itself, super.onCreate
 * runs, and the previous notifier is put back before the layout is set. Every setContentView
 * overload then fires the notifier, which calls onViewChanged, so the parent's view fields stay
 * null until a layout has been set.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class PayOnlineContentActivty_ extends PayOnlineContentActivty implements HasViews, OnViewChangedListener {


    /**
     * Holds the listeners that registered while it was the current notifier; here that is only
     * this activity, added in registerTarget.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations made during registerTarget and super.onCreate go to this
        // activity's notifier, and putting the old one back leaves the shared current notifier as
        // it was for other components.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(notifier);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout goes through the overridden setContentView, which fires
        // notifyViewChanged and so runs onViewChanged.
        setContentView(R.layout.activity_paycar_online);
    }

    private void registerTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not call onBackPressed by itself, so the first back
        // key press is routed there by hand; the super result is returned in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // Field names do not follow the ids (for example totalView takes pay_pick_cartype), so
        // check the id when tracing a field. A lookup returns null when the id is missing, which
        // leaves that field null.
        totalView = (TextView) finder.findViewById( R.id.pay_pick_cartype );
        carTypeLayout = (RelativeLayout) finder.findViewById( R.id.pay_re_cartype );
        monthsView = (TextView) finder.findViewById( R.id.pay_percash );
        carTypeView = (TextView) finder.findViewById( R.id.online_pay_type );
        payView = (TextView) finder.findViewById( R.id.pay_cashatonce );
        nameView = (TextView) finder.findViewById( R.id.online_pay_name );
        avatarView = (ImageView) finder.findViewById( R.id.online_repair_avater );
        parkingLayout = (RelativeLayout) finder.findViewById( R.id.pay_re_carnumber );
        addressView = (TextView) finder.findViewById( R.id.online_repair_address );
        tipView = (TextView) finder.findViewById( R.id.online_repair_setmes );
        hintView = (TextView) finder.findViewById( R.id.pay_endtime );
        noteView = (TextView) finder.findViewById( R.id.pay_allcash );
        amountView = (TextView) finder.findViewById( R.id.pay_carnumber );
        pickTimeView = (TextView) finder.findViewById( R.id.pay_pick_time );

            // Listeners are attached only to views that were found, and each listener receives
            // this activity.
            if (totalView != null) {
                totalView.setOnClickListener(
                        new PayOnlineClickListener( this )  );
            }
            if (pickTimeView != null) {
                pickTimeView.setOnClickListener(
                        new PayOnlineClickListener2(this));
            }
            if (payView != null) {
                payView.setOnClickListener(
                        new PayOnlineClickListener3(this));
            }
            if (tipView != null) {
                tipView.setOnClickListener(
                        new PayOnlineSubmitClickListener(this));
            }

        // Runs last, after every field is assigned and every listener attached, and again on each
        // later setContentView call.
        initView();
    }

    @Override
    public View findViewById(int id) {
        // Only delegates, which satisfies the HasViews contract that the notifier uses to look up
        // views.
        return super.findViewById(id);
    }
}
