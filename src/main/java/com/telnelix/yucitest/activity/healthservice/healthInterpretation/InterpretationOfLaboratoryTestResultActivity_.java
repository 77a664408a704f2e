/*
 * Subclass of the laboratory-result screen that adds view-change notification and thread switching
 * around the base screen. onCreate registers this object on its own OnViewChangedNotifier, and
 * each setContentView overload fires that notifier, so onViewChanged runs setupContent only once a
 * layout is in place. The eight show* overrides post the base method to a main-looper Handler, so
 * callers such as the Result*Callback classes may call them from any thread while the views are
 * touched only on the UI thread. The static superShow* helpers reach the base show* methods
 * directly and skip the posting.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InterpretationOfLaboratoryTestResultActivity_
    extends InterpretationOfLaboratoryTestResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notifyViewChanged on it reaches onViewChanged
     * on this object.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread whatever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables (InterpretationRunnableA to H) reach the superclass implementations.
    static void superShowBloodRoutine(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        // Package-level entry point that takes the instance explicitly and forwards to the private
        // bridge below.
        activity.callSuperShowBloodRoutine(bean);
    }

    /**
     * Bridge needed because super.showBloodRoutine can only be called from inside this instance;
     * it runs the base method at once on the calling thread, without going through handler_.
     */
    private void callSuperShowBloodRoutine(InterpretationOfLaboratoryBean bean) {
        super.showBloodRoutine(bean);
    }

    /**
     * Same pattern as the blood-routine pair: a static helper forwarding to a private method that
     * runs the base show* synchronously.
     */
    static void superShowUrinalysis(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowUrinalysis(bean);
    }

    private void callSuperShowUrinalysis(InterpretationOfLaboratoryBean bean) {
        super.showUrinalysis(bean);
    }

    static void superShowStoolRoutine(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowStoolRoutine(bean);
    }

    private void callSuperShowStoolRoutine(InterpretationOfLaboratoryBean bean) {
        super.showStoolRoutine(bean);
    }

    static void superShowHepatitis(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowHepatitis(bean);
    }

    private void callSuperShowHepatitis(InterpretationOfLaboratoryBean bean) {
        super.showHepatitis(bean);
    }

    static void superShowLiverFunction(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowLiverFunction(bean);
    }

    private void callSuperShowLiverFunction(InterpretationOfLaboratoryBean bean) {
        super.showLiverFunction(bean);
    }

    static void superShowBloodSugar(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowBloodSugar(bean);
    }

    private void callSuperShowBloodSugar(InterpretationOfLaboratoryBean bean) {
        super.showBloodSugar(bean);
    }

    static void superShowBloodFat(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowBloodFat(bean);
    }

    private void callSuperShowBloodFat(InterpretationOfLaboratoryBean bean) {
        super.showBloodFat(bean);
    }

    static void superShowRenalFunction(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        activity.callSuperShowRenalFunction(bean);
    }

    private void callSuperShowRenalFunction(InterpretationOfLaboratoryBean bean) {
        super.showRenalFunction(bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this object's notifier so the registration in init_ lands on
        // onViewChangedNotifier_ and not on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the listener is registered before any base setup
        // could set content.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put the previous notifier back so registrations made elsewhere afterwards are not
        // captured here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore fires notifyViewChanged, which leads to
        // onViewChanged and then setupContent with the views present.
        setContentView(R.layout.activity_interpretation_of_laboratory_test_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the base call, so setupContent sees the content that
        // was just set.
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
        // onBackPressed exists from SDK 5; on older levels a first, non-repeated back press is
        // forwarded to it here, and the key event still passes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fires every time a content view is set; setupContent is inherited from the base screen.
        setupContent();
    }

    // The show* methods run the base implementation on the main thread
    @Override
    public void showUrinalysis(final InterpretationOfLaboratoryBean bean) {
        // post returns at once and the base method runs later, so the screen is not yet updated
        // when this call returns; bean is final so the runnable can capture it.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showUrinalysis(bean);
            }
        });
    }

    @Override
    public void showLiverFunction(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showLiverFunction(bean);
            }
        });
    }

    @Override
    public void showBloodFat(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showBloodFat(bean);
            }
        });
    }

    @Override
    public void showRenalFunction(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showRenalFunction(bean);
            }
        });
    }

    @Override
    public void showBloodRoutine(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showBloodRoutine(bean);
            }
        });
    }

    @Override
    public void showBloodSugar(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showBloodSugar(bean);
            }
        });
    }

    @Override
    public void showHepatitis(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showHepatitis(bean);
            }
        });
    }

    @Override
    public void showStoolRoutine(final InterpretationOfLaboratoryBean bean) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                InterpretationOfLaboratoryTestResultActivity_.super.showStoolRoutine(bean);
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // Only delegates to the base lookup.
        return super.findViewById(id);
    }
}
