/*
 * Subclass that fills the base activity's fields from the intent extras and the layout, then
 * starts initData. Extras are read first. setContentView then notifies viewBinder, whose
 * onViewChanged binds the views and click listeners and calls initData last. The overridden work
 * methods pass their calls to the base implementations through the helper methods, so network and
 * file work stays off the UI thread and view updates run on it.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlPicBean;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;

import java.util.List;

/**
 * Binds intent extras and views into the base fields, posts UI callbacks to the main looper and
 * sends the save and picture loading through BackgroundExecutor.
 */
public final class ElectronicMedicalRecordDetailActivity_ extends ElectronicMedicalRecordDetailActivity implements HasViews, OnViewChangedListener {
	/**
	 * Holds the view-change listener registered during onCreate; every setContentView variant
	 * notifies it.
	 */
	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from background tasks runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// viewBinder is installed only around registration and super.onCreate, then the previous
    	// notifier is restored, so the listener registered here goes to viewBinder.
    	OnViewChangedNotifier origin = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(origin);
        // Comes after extras are injected, so initData, reached through onViewChanged, already
        // sees recordId and the record values.
        setContentView(R.layout.activity_electronic_medical_record_detail);
    }

    private void registerCallbacks(Bundle savedInstanceState) {
    	OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    	injectExtras();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 the framework does not call onBackPressed for the back key, so the
		// first non-repeated press calls it here; the event still goes to the superclass.
		int count = SdkVersionHelper.getSdkInt();
		if (count < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onViewChanged(HasViews finder) {
		basicConditionEdit = ((EditText)finder.findViewById(R.id.basic_condition_et));
		sexView = ((TextView)finder.findViewById(R.id.sex_et));
		listView = ((ListView)finder.findViewById(R.id.electronic_medical_record_listview));
		dateView = ((TextView)finder.findViewById(R.id.date_tv));
		ageEdit = ((EditText)finder.findViewById(R.id.age_et));
		attachmentGrid = ((GridView)finder.findViewById(R.id.attachment_gv));
		diagnosticEdit = ((EditText)finder.findViewById(R.id.diagnostic_information_et));
		nameEdit = ((EditText)finder.findViewById(R.id.name_et));
		sectionEdit = ((EditText)finder.findViewById(R.id.section_et));
		
		// These buttons belong to the popup layouts, not the activity layout, so the lookups here
		// can return null and are guarded.
		View view = finder.findViewById(R.id.cancel_pop);
		if (view != null) {
			view.setOnClickListener(new CancelPopupClickListener(this));
		}
		
		view = finder.findViewById(R.id.take_phone_tv);
		if (view != null) {
			view.setOnClickListener(new TakePhotoClickListener(this));
		}
		
		view = finder.findViewById(R.id.select_phone_tv);
		if (view != null) {
			view.setOnClickListener(new SelectPhotoClickListener(this));
		}
		
		if (dateView != null) {
			dateView.setOnClickListener(new FirstDateClickListener(this));
		}
		// Runs only after every field above is bound, since initData writes to them.
		initData();
	}
	
	/**
	 * Only keys present in the extras overwrite the fields. For example, with no "id" key recordId
	 * keeps its default and the screen opens in add mode.
	 */
	private void injectExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("illness")) {
				illness = bundle.getString("illness");
			}
			if (bundle.containsKey("id")) {
				recordId = bundle.getString("id");
			}
			if (bundle.containsKey("age")) {
				age = bundle.getString("age");
			}
			if (bundle.containsKey("visitingTimestr")) {
				visitingTime = bundle.getString("visitingTimestr");
			}
			if (bundle.containsKey("department")) {
				department = bundle.getString("department");
			}
			if (bundle.containsKey("message")) {
				message = bundle.getString("message");
			}
			if (bundle.containsKey("sex")) {
				sex = bundle.getString("sex");
			}
			if (bundle.containsKey("userId")) {
				userId = bundle.getString("userId");
			}
			if (bundle.containsKey("patientname")) {
				patientName = bundle.getString("patientname");
			}
		}
	}

	@Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
	
	@Override
	public void finishWithResult() {
		mainHandler.post(new DetailRefreshRunnable(this));
	}
	
	@Override
	public void showToast(String msg) {
		mainHandler.post(new DetailLoadRunnable(this, msg));
	}
	
	@Override
	public void sendResultMessage(ElectronicMedicalRecordlBean bean) {
		mainHandler.post(new DetailBeanRunnable(this, bean));
	}
	
	@Override
	public void saveRecord(int result) {
		// The base saveRecord's upload and request building therefore run off the main thread,
		// which is why insertRecord and updateRecord start their requests with runOnUiThread.
		BackgroundExecutor.execute(new DetailTask(this, "", 0, "", result));
	}
	
	@Override
	public void loadPictures(List<ElectronicMedicalRecordlPicBean> list) {
		BackgroundExecutor.execute(new DetailListTask(this, "", 0, "", list));
	}

    // Let the posted tasks run the superclass implementations.
    void loadBeanInBackground(int result) {
        super.saveRecord(result);
    }

    void loadListInBackground(List<ElectronicMedicalRecordlPicBean> list) {
        super.loadPictures(list);
    }

    void refreshUserOrder() {
        super.finishWithResult();
    }

    void showLoadFailure(String msg) {
        super.showToast(msg);
    }

    void loadBeanSuccess(ElectronicMedicalRecordlBean bean) {
        super.sendResultMessage(bean);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
