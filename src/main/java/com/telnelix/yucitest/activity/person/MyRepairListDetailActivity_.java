/*
 * Extends the repair detail screen so that its view fields are filled in from the
 * activity_my_repair_detail layout before its own setup runs. onCreate registers this activity as
 * a view-changed listener on a per-instance notifier, runs the parent onCreate, then sets the
 * layout. Each setContentView variant fires that notifier, which calls onViewChanged to look up
 * the views, attach the click handler and call initView. Because setup runs from onViewChanged,
 * the parent's view fields stay null until the first setContentView returns.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyRepairListDetailActivity_
    extends MyRepairListDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that holds the listener registered in onCreate and is fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier repairViewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registration below land on it. The
        // previous one is restored after the parent onCreate, so other activities keep their own.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(repairViewInjector);
        registerInjectionListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Because the layout is set after super.onCreate, view binding and initView happen only
        // once the parent has finished creating.
        setContentView(R.layout.activity_my_repair_detail);
    }

    private void registerInjectionListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        repairViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        repairViewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        repairViewInjector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, a first, non-repeated press of key code 4 calls
        // onBackPressed directly. The key event is still passed on to the parent afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews source) {
        // Each lookup may return null if the layout lacks that id; only repairContentTv is
        // null-checked before use.
        statusTv = ((TextView) source.findViewById(R.id.modify_content));
        photoLiner = ((LinearLayout) source.findViewById(R.id.progress_layout));
        repairTimeTv = ((TextView) source.findViewById(R.id.modify_time));
        repairTelTv = ((TextView) source.findViewById(R.id.modify_number));
        repairUserTv = ((TextView) source.findViewById(R.id.modify_psw));
        photoImage = ((ImageView) source.findViewById(R.id.seal_iv));
        addressTv = ((TextView) source.findViewById(R.id.modify_plan));
        remarkTv = ((TextView) source.findViewById(R.id.modify_remark));
        repairContentTv = ((TextView) source.findViewById(R.id.confirm_tv));
        if (repairContentTv!= null) {
            repairContentTv.setOnClickListener(new RepairDetailActivityClickListener(this));
        }
        // initView runs after all fields are assigned, and it runs again on every later
        // setContentView call.
        initView();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
