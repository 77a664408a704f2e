/*
 * Subclass that binds TreatmentDescriptionActivity's two list views through the androidannotations
 * notifier and runs initView once they are set, using the same onCreate and setContentView order
 * as the other subclasses. showTreatments is redirected onto the main thread: it posts a
 * TreatmentDescriptionLoadRunnable to a main-looper Handler. The runnable reaches the base
 * implementation through superShowTreatments and callSuperShowTreatments.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TreatmentDescriptionActivity_
    extends TreatmentDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work runs on the UI thread even when showTreatments is
     * called from a network thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and super.onCreate run;
        // setContentView afterwards notifies it directly and triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_treament_description);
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
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lists are set before initView runs; showTreatments later sets adapters on them.
        westernList = ((ListView) hasViews.findViewById(R.id.lv_xiyao));
        chineseList = ((ListView) hasViews.findViewById(R.id.lv_zhongyao));
        initView();
    }

    @Override
    public void showTreatments(final List<TreatmentDescriptionData> xiyaoList, final List<TreatmentDescriptionData> zhongyaoList) {
        // Returns immediately; adapters are installed later on the main thread, in posting order.
        mainHandler.post(new TreatmentDescriptionLoadRunnable(this, xiyaoList, zhongyaoList));
    }

    // Lets the posted runnable reach the superclass implementation.
    static void superShowTreatments(TreatmentDescriptionActivity_ activity, List xiyaoList, List zhongyaoList) {
        // The raw lists are passed to typed parameters through an unchecked conversion.
        activity.callSuperShowTreatments(xiyaoList, zhongyaoList);
    }

    private void callSuperShowTreatments(List<TreatmentDescriptionData> xiyaoList, List<TreatmentDescriptionData> zhongyaoList) {
        // super bypasses the override above, so the lists are bound instead of being posted again.
        super.showTreatments(xiyaoList, zhongyaoList);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
