/*
 * Binds the symptom-name screen's views and click handlers and moves its two display methods onto
 * the main thread. onCreate makes this activity's notifier current, registers itself on it, runs
 * the parent onCreate, restores the previous notifier and sets the layout, which fires the
 * notifier. onViewChanged then looks up eight views, attaches four click listeners and calls
 * setupSymNameViews, which sends the first disease query. showIllBySyms and showSymDetails post
 * runnables to a main-looper Handler. The static super bridges give access to the parent's
 * versions.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.QueueIllBySymsBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;

import java.util.List;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.SdkVersionHelper;

public final class SymNameItemActivity_ extends SymNameItemActivity
    implements HasViews, OnViewChangedListener {

  /**
   * This activity's own notifier; initInjection registers the activity on it only while it is the
   * current notifier.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private Handler handler = new Handler(Looper.getMainLooper());

    @Override
  public void onCreate(Bundle savedInstanceState) {
    final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set after the old notifier is back, and this class's setContentView override
    // fires the injector that binds the views.
    setContentView(R.layout.activity_symptom_name);
  }

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged((HasViews) this);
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
        // Back reaches onBackPressed only on a first, non-repeated press while SdkVersionHelper is
        // below 5. The event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5 && mKeyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
  public void onViewChanged(HasViews finder) {
    modifyButton = (Button) finder.findViewById(R.id.img_sym_modify);
    recyclerView = (RecyclerView) finder.findViewById(R.id.id_recyclerview);
    searchButton = (Button) finder.findViewById(R.id.img_search);
    personView = (TextView) finder.findViewById(R.id.tv_person);
    homeView  = (ImageView) finder.findViewById(R.id.img_home);
    symptomView = (TextView) finder.findViewById(R.id.tv_symptom);
    zhongyiRadio = (RadioButton) finder.findViewById(R.id.rb_zhongyi);
    xiyiRadio = (RadioButton) finder.findViewById(R.id.rb_xiyi);
     // Each listener is attached only if its view is in the layout, so a missing view is skipped
     // instead of failing.
     View _btnLeft = finder.findViewById(R.id.layout_left);
    if(_btnLeft != null){
        _btnLeft.setOnClickListener(new SymNameClickListener(this));
    }
    if(homeView != null){
        homeView.setOnClickListener(new SymNameSecondClickListener(this));
    }
    if(modifyButton != null){
        modifyButton.setOnClickListener(new SymNameThirdClickListener(this));
    }
    if(searchButton != null){
        searchButton.setOnClickListener(new SymNameItemClickListener(this));
    }
    // Called last, because setup writes to personView and symptomView and configures recyclerView
    // and the radio buttons.
    setupSymNameViews();
  }

    @Override
  public void showIllBySyms(final List<QueueIllBySymsBean> illList) {
    // Run the parent implementation on the main thread
    handler.post(new SymNameItemListRunnable(this, illList));
  }

  // Let the posted runnables reach the superclass implementations.
  static void superShowIllBySyms(SymNameItemActivity_ activity, List illList) {
    activity.callSuperShowIllBySyms(illList);
  }

  private void callSuperShowIllBySyms(List<QueueIllBySymsBean> illList) {
    // Goes to the parent directly; calling showIllBySyms would re-enter the posting override.
    super.showIllBySyms(illList);
  }

  static void superShowSymDetails(SymNameItemActivity_ activity, ResponseBean response) {
    activity.callSuperShowSymDetails(response);
  }

  private void callSuperShowSymDetails(ResponseBean<List<SymDetailBean>> response) {
    // For the same reason, super avoids posting showSymDetails again.
    super.showSymDetails(response);
  }

    /**
     * Returns right away; the response is handled later from the Handler queue.
     */
    @Override
  public void showSymDetails(final ResponseBean<List<SymDetailBean>> response) {
    // Run the parent implementation on the main thread
    handler.post(new SymNameItemBeanRunnable(this, response));
  }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
