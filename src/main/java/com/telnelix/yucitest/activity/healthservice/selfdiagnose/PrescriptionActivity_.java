/*
 * Binds the prescription screen's views and moves prescription display onto the main thread, as a
 * final subclass of PrescriptionActivity. onCreate installs this activity's own notifier,
 * registers the activity on it, runs the parent onCreate, restores the previous notifier and only
 * then sets the layout. Each setContentView overload fires the notifier, which calls onViewChanged
 * to look up the list and text views and run setupPrescriptionViews. showPrescription draws
 * nothing itself: it posts a PrescriptionShowTask to a main-looper Handler, and the static
 * superShowPrescription bridge gives access to the parent's drawing code.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.SdkVersionHelper;

public final class PrescriptionActivity_ extends PrescriptionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * showPrescription.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initInjection so the registration lands on this activity's
        // notifier rather than on whatever notifier was current.
        final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the old notifier is restored; the overridden setContentView then fires this
        // activity's notifier, so the views are bound before setupPrescriptionViews uses them.
        setContentView(R.layout.activity_predescription);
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
        // The back key reaches onBackPressed only on a first, non-repeated press and only while
        // SdkVersionHelper is below 5. The event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && mKeyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        listView = (ListView) finder.findViewById(R.id.lv_treament);
        contentView = (TextView) finder.findViewById(R.id.tv_content);
        setupPrescriptionViews();
    }

    @Override
    public void showPrescription(final List<TreatmentDescriptionData> preList, final List<String> nameList) {
        // Run the parent implementation on the main thread
        handler.post(new PrescriptionShowTask(this, preList, nameList));
    }

    // Lets the posted runnable reach the superclass implementation.
    static void superShowPrescription(PrescriptionActivity_ activity, List preList, List nameList) {
        activity.callSuperShowPrescription(preList, nameList);
    }

    private void callSuperShowPrescription(List<TreatmentDescriptionData> preList, List<String> nameList) {
        // Calls the parent directly; going through activity.showPrescription would hit the posting
        // override again and keep re-posting.
        super.showPrescription(preList, nameList);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
