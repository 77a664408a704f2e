/*
 * Binds the online repair screen's views and click handlers onto OnlineRepairActivity. onCreate
 * makes this instance's notifier the current one so the registration in injectDependencies lands
 * in it, runs the superclass onCreate, restores the previous notifier and then sets the layout.
 * Every setContentView overload fires the notifier, which calls onViewChanged to look up views,
 * attach four click listeners and call setupViews. onActivityResult passes request code 100 on to
 * refreshOwnerInfo.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.CircleImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnlineRepairActivity_
    extends OnlineRepairActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity, so notifyViewChanged reaches
     * this screen's onViewChanged and no other.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public void onCreate(Bundle paramBundle)
    {
        // The swap must bracket both injectDependencies and super.onCreate, because registration
        // goes to whichever notifier is current. Restoring the previous one afterwards leaves
        // other screens' bindings alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so every view field is still null during the
        // superclass onCreate.
        setContentView(R.layout.activity_online_repair);
    }

    private void injectDependencies(Bundle paramBundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying only after super.setContentView means findViewById can already see the new
        // view hierarchy.
        injector.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK. On SDK levels below 5 its first press (repeat count
        // 0) also calls onBackPressed, and the key still goes on to the superclass.
        if((SdkVersionHelper.getSdkInt() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onViewChanged(HasViews viewfinder)
    {
        // An id missing from the layout gives null. The field is assigned anyway; the checks below
        // only skip attaching its listener.
        typeLayout = (RelativeLayout)viewfinder.findViewById(R.id.online_repair_rel_type);
        submitButton = (Button)viewfinder.findViewById(R.id.online_repair_sub);
        typeView = (TextView)viewfinder.findViewById(R.id.online_repair_txt_type);
        ownerLayout = (RelativeLayout)viewfinder.findViewById(R.id.add_data_layout);
        contentInput = (EditText)viewfinder.findViewById(R.id.online_repair_edt_msg);
        phoneLayout = (RelativeLayout)viewfinder.findViewById(R.id.rel_huo);
        phoneButton = (Button)viewfinder.findViewById(R.id.online_repair_phone);
        addressView = (TextView)viewfinder.findViewById(R.id.online_repair_set);
        nameView = (TextView)viewfinder.findViewById(R.id.online_repair_name);
        avatarView = (CircleImageView)viewfinder.findViewById(R.id.online_repair_avater);
        addDataHint = (TextView)viewfinder.findViewById(R.id.online_repair_setmes);
        addressInput = (EditText)viewfinder.findViewById(R.id.online_repair_rel_address);
        checkIcon = (ImageView)viewfinder.findViewById(R.id.right_arrow_iv);
        if(phoneButton != null)
            phoneButton.setOnClickListener(new OnlineRepairFirstClickListener(this));
        if(submitButton != null)
            submitButton.setOnClickListener(new OnlineRepairSecondClickListener(this));
        if(typeLayout != null)
            typeLayout.setOnClickListener(new OnlineRepairThirdClickListener(this));
        if(ownerLayout != null)
            ownerLayout.setOnClickListener(new OnlineRepairFourthClickListener(this));
        // Runs last, so setupViews can rely on every field and listener above being set.
        setupViews();
    }

    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Any other request code is ignored once the superclass has seen it.
        switch(i)
        {
        default:
            return;

        case 100:
            refreshOwnerInfo(j, intent);
            return;
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
