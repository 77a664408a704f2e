/*
 * Wires IllDetailActivity to its layout and moves display work onto the main thread. onCreate
 * reads the intent extras first; then setting the content view notifies the injector, whose
 * onViewChanged binds the list and runs setup, which starts the request. showIllDetail posts a
 * runnable to a main-looper handler. superShowIllDetail lets that runnable reach the superclass
 * method through the private callSuperShowIllDetail.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.IllDetailContentData;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class IllDetailActivity_ extends IllDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * This handler is bound to the main looper, so posted display work runs on the UI thread
     * whichever thread called showIllDetail.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    static void superShowIllDetail(IllDetailActivity_ activity, List contentList, List nameList, String sectionName) {
        activity.callSuperShowIllDetail(contentList, nameList, sectionName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's injector current means the registration inside
        // initIllDetailInjection lands on it. The previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initIllDetailInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // This must come after the extras are read, because it triggers onViewChanged and so
        // setup, which uses keyNo, keyName and type.
        this.setContentView(R.layout.activity_ill_detail);
    }

    private void initIllDetailInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readIllDetailExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, a first, non-repeated press of key code 4 is routed to
        // onBackPressed. Normal key handling still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The list must be bound before setup runs, because setup attaches the header view to it.
        this.listView = (ListView)finder.findViewById(R.id.lv_ill_detail);
        this.setupIllDetailViews();
    }

    /**
     * Only keys that are present overwrite fields, so a missing "type" keeps the superclass
     * default.
     */
    private void readIllDetailExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("keyName")) {
                this.keyName = extras.getString("keyName");
            }

            if (extras.containsKey("keyNo")) {
                this.keyNo = extras.getString("keyNo");
            }

            if (extras.containsKey("type")) {
                this.type = extras.getString("type");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // This refreshes the fields from the new intent but does not rerun setup, so nothing is
        // reloaded for the new key.
        super.setIntent(newIntent);
        this.readIllDetailExtras();
    }

    @Override
    public void showIllDetail(List<IllDetailContentData> contentList, List<String> nameList, String sectionName) {
        this.handler.post(new IllDetailLoadRunnable(this, contentList, nameList, sectionName));
    }

    private void callSuperShowIllDetail(List contentList, List nameList, String sectionName) {
        super.showIllDetail(contentList, nameList, sectionName);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
