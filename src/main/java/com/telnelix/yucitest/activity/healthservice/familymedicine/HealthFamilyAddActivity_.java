/*
 * Binds the add/edit form's views and makes its UI callbacks run on the main thread. onCreate
 * registers this activity with its own OnViewChangedNotifier during super.onCreate. The
 * setContentView that follows triggers onViewChanged, which looks up the six form views, attaches
 * the two date-row listeners and then calls initData. fillForm and onSaveResult are overridden to
 * post tasks to a main-looper Handler, and those tasks reach the superclass code through the
 * static callSuper helpers.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;

public final class HealthFamilyAddActivity_
    extends HealthFamilyAddActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted tasks run the superclass implementations.
    static void callSuperFillForm(HealthFamilyAddActivity_ activity, FamilyMedicineChestPageListBean bean) {
        activity.superFillForm(bean);
    }

    static void callSuperOnSaveResult(HealthFamilyAddActivity_ activity, String result) {
        activity.superOnSaveResult(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while super.onCreate runs go to onViewChangedNotifier_; the earlier
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_health_family_add);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify must follow the layout so that the lookups in onViewChanged succeed.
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
        // On SDK levels below 5 only, a first back press calls onBackPressed, and the key is then
        // passed on as usual.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {   
        	if (event.getRepeatCount() == 0) { 
        		onBackPressed(); 
        	} 
        }          
        return super.onKeyDown(keyCode, event);     
    }    

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_name));
        validityView = ((TextView) hasViews.findViewById(R.id.tv_validity_data));
        baseInfoEdit = ((EditText) hasViews.findViewById(R.id.et_base_info));
        validityPeriodLayout = ((RelativeLayout) hasViews.findViewById(R.id.validityPeriod_layout));
        createTimeView = ((TextView) hasViews.findViewById(R.id.tv_create_time));
        createPeriodLayout = ((RelativeLayout) hasViews.findViewById(R.id.createPeriod_layout));
        // A layout without this date row leaves it unclickable instead of failing.
        if (createPeriodLayout != null) {
            createPeriodLayout.setOnClickListener(new HealthFamilyAddClickListener(this));
        }
        if (validityPeriodLayout != null) {
            validityPeriodLayout.setOnClickListener(new HealthFamilyAddClickListener2(this));
        }
        // initData runs last because it fills and reads the views bound above.
        initData();
    }

    @Override
    public void onSaveResult(String result) {
        // Posting keeps finish and the toast on the main looper, whatever thread the save reply
        // arrives on.
        handler.post(new HealthFamilyAddMessageTask(this, result));
    }

    @Override
    public void fillForm(FamilyMedicineChestPageListBean bean) {
        // Because this is posted, the edit form is filled after onViewChanged returns rather than
        // during initData.
        handler.post(new HealthFamilyAddBeanTask(this, bean));
    }

    private void superFillForm(FamilyMedicineChestPageListBean bean) {
        // This calls the superclass directly; going through fillForm would post the task again.
        super.fillForm(bean);
    }

    private void superOnSaveResult(String result) {
        super.onSaveResult(result);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
