/*
 * Binds the two prescription lists of QueryPreDescriptionActivity and makes prescription display
 * run on the main thread. onCreate makes this activity's notifier current, registers itself on it,
 * runs the parent onCreate, puts the previous notifier back and sets the layout. Every
 * setContentView overload then fires the notifier. onViewChanged finds the patent and herbal list
 * views and calls setupQueryPreViews, which starts the network load. showPreDescription posts a
 * QueryPreShowTask to a main-looper Handler, and the static superShowQueryPrescription bridge
 * gives access to the parent's version.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.SdkVersionHelper;

public final class QueryPreDescriptionActivity_ extends QueryPreDescriptionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Main-looper Handler: whatever thread calls showPreDescription, the posted task runs on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier first is what makes initInjection's registration attach to this
        // activity's injector.
        final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here fires the injector through the setContentView override, which
        // binds the lists and starts the prescription request.
        setContentView(R.layout.activity_queue_predescription);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int mKeyCode = keyCode;
        // Back goes to onBackPressed only on a first, non-repeated press while SdkVersionHelper is
        // below 5. super.onKeyDown still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5 && mKeyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        patentListView = (ListView) finder.findViewById(R.id.lv_chengyao);
        herbListView = (ListView) finder.findViewById(R.id.lv_zhongyao);
        // Both list fields are set first because setupQueryPreViews sends the request whose result
        // fills them.
        setupQueryPreViews();
    }

    @Override
    public void showPreDescription(final List<TreatmentDescriptionData> herbList, final List<TreatmentDescriptionData> patentlist) {
        // Run the parent implementation on the main thread
        handler.post(new QueryPreShowTask(this, herbList, patentlist));
    }

    // Lets the posted runnable reach the superclass implementation.
    static void superShowQueryPrescription(QueryPreDescriptionActivity_ activity, List herList, List fmuList) {
        activity.callSuperShowQueryPrescription(herList, fmuList);
    }

    private void callSuperShowQueryPrescription(List<TreatmentDescriptionData> herList, List<TreatmentDescriptionData> fmuList) {
        // Uses super on purpose: calling showPreDescription on the activity would reach the
        // posting override again.
        super.showPreDescription(herList, fmuList);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
