/*
 * Subclass that binds SymptomCheckActivity's views through the androidannotations view-change
 * notifier and then runs its initView. onCreate installs this instance's notifier only around
 * init_ and super.onCreate, registers itself as listener, restores the previous notifier, then
 * sets the layout. Every setContentView overload calls notifyViewChanged, which lands in
 * onViewChanged, where each view field is looked up by id before initView uses them.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SymptomCheckActivity_
    extends SymptomCheckActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ makes the registration in init_ attach to this
        // instance's notifier; the old one is put back after super.onCreate so other objects keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies
        // onViewChangedNotifier_ directly, so views are bound and initView runs from here.
        setContentView(R.layout.activity_symptom_check);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // On SDK levels below 5 the first back press is turned into onBackPressed; the event still
        // goes to super.onKeyDown afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All ten radios, the list, the scroll view and the layout are assigned before initView,
        // which dereferences the radios and the scroll view.
        headRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_head));
        neckRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_neck));
        reproduceRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_reproduce));
        backRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_bodyback));
        chestRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_chest));
        bellyRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_belly));
        legsRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_legs));
        diagnoseLayout = ((LinearLayout) hasViews.findViewById(R.id.diagnose_ll));
        partsScrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.hScrollView));
        bodyPartsRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_bodyparts));
        limbRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_lim));
        symptomList = ((ListView) hasViews.findViewById(R.id.lv_symptom_list));
        hipBackRadio = ((RadioButton) hasViews.findViewById(R.id.dignose_hipback));
        initView();
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation, present to satisfy HasViews; onViewChanged looks views up through it.
        return super.findViewById(id);
    }
}
