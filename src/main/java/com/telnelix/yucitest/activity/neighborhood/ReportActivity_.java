/*
 * Binds ReportActivity to its layout. onCreate reads the post id extra, then setting the content
 * view fires onViewChanged, which finds the submit button, reason list and text field, attaches
 * the tap handlers and calls initViews.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportActivity_
        extends ReportActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to this activity's notifier because that notifier is made
        // current first; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are looked up only after this call, so the view fields stay null until then.
        setContentView(R.layout.activity_report);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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
            // Below API level 5 the platform does not call onBackPressed itself, so a first,
            // non-repeated back press is routed there.
            if (SdkVersionHelper.getSdkInt() < 5) {
                if (
                    keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0
                ) {
                    onBackPressed();
                }
            }
            return super.onKeyDown(keyCode, event);
        }

    @Override
    public void onViewChanged(HasViews provider) {
        submitBtn = ((Button) provider.findViewById(R.id.report_btn_sure));
        reasonList = ((ListView) provider.findViewById(R.id.report_list));
        reportEdit = ((EditText) provider.findViewById(R.id.report_edt_infor));
        // Each handler is attached only if its view exists in the layout.
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new ReportSubmitClickListener(this));
        }
        if (reasonList != null) {
            reasonList.setOnItemClickListener(new ReportItemClickListener(this));
        }
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A new intent without this key keeps the previous invitationId.
            if (extras_.containsKey("invitationId")) {
                invitationId = extras_.getString("invitationId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras makes invitationId follow an intent set later.
        loadExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
