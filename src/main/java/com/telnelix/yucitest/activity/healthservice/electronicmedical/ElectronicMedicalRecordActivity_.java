/*
 * Binds ElectronicMedicalRecordActivity to its layout and makes its UI-updating methods run on the
 * main thread. onCreate registers this activity as the view-change listener and reads the "userId"
 * extra. setContentView then fires onViewChanged, which binds the refresh view and list, attaches
 * the item listeners and calls setupViews. refreshList, finishRefresh, showRecords and
 * setTitleText only post runnables to a main-looper Handler. Those runnables come back through the
 * static callSuper methods to reach the parent's code, so callbacks on any thread may call them.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ElectronicMedicalRecordActivity_
        extends ElectronicMedicalRecordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This activity's notifier. It is made the current notifier only during init_ and
     * super.onCreate, so the registration lands here, and then the previous notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies onViewChangedNotifier_ directly, so onViewChanged still fires
        // after the restore and setupViews runs with the views bound.
        setContentView(R.layout.activity_electronic_medical_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
        // Only below SDK level 5 is the first, non-repeated back press mapped to onBackPressed by
        // hand; newer levels go straight to super.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Main-looper handler used by all four overridden UI methods, so their effects run later and
     * in posting order, not during the call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    static void callSuperRefreshList(ElectronicMedicalRecordActivity_ activity) {
        activity.superRefreshList();
    }

    static void callSuperFinishRefresh(ElectronicMedicalRecordActivity_ activity) {
        activity.superFinishRefresh();
    }

    static void callSuperShowRecords(ElectronicMedicalRecordActivity_ activity, int type, int position, List<ElectronicMedicalRecordlBean> list) {
        activity.superShowRecords(type, position, list);
    }

    static void callSuperSetTitleText(ElectronicMedicalRecordActivity_ activity, String value) {
        activity.superSetTitleText(value);
    }

    /**
     * The private wrappers are the only way to reach the parent's versions, because the public
     * overrides below only post.
     */
    private void superRefreshList() {
        super.refreshList();
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    private void superShowRecords(int type, int position, List<ElectronicMedicalRecordlBean> list) {
        super.showRecords(type, position, list);
    }

    private void superSetTitleText(String value) {
        super.setTitleText(value);
    }

    @Override
    public void onViewChanged(HasViews view) {
        refreshView = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
        recordListView = (ListView) view.findViewById(R.id.electronic_medical_record_listview);
        if (recordListView != null) {
            recordListView.setOnItemClickListener(new RecordItemClickListener(this));
            recordListView.setOnItemLongClickListener(new ElectronicMedicalRecordLongClickListener(this));
        }
        setupViews();
    }

    /**
     * Only a present "userId" key changes userId; when the extras or the key are missing, the
     * current value stays.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("userId")) {
                userId = extras_.getString("userId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a new intent's userId take effect.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the one openRecordDetail uses, is handled; other results go no
        // further than super.
        switch (requestCode) {
            case 100: {
                handleDeleteResult(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void refreshList() {
        // The caller returns before the list state changes, because the parent's refreshList runs
        // later on the main thread.
        mainHandler.post(new RefreshRunnable(this));
    }

    @Override
    public void finishRefresh() {
        mainHandler.post(new ReloadRunnable(this));
    }

    @Override
    public void showRecords(int type, int position, List<ElectronicMedicalRecordlBean> list) {
        // type, position and list are captured in the runnable, so later changes to the caller's
        // list before it runs are still seen.
        mainHandler.post(new ItemsUpdateRunnable(this, type, position, list));
    }

    @Override
    public void setTitleText(String value) {
        mainHandler.post(new MessageRunnable(this, value));
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
