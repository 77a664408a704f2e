/*
 * Injects the order-note screen's views and its "leaveWords" extra. The extra is read in
 * initInjector before super.onCreate, so it is set before the layout is applied. Applying
 * activity_leavewords then fires the notifier, and onViewChanged finds the counter and edit views.
 * Only after that does it call initViews, which fills the edit field from leaveWords.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaveWordsActivity_ extends LeaveWordsActivity implements HasViews, OnViewChangedListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is current only while the superclass is created, so the
    // registration lands on it; the previous one is restored afterwards.
    OnViewChangedNotifier previousInjectionTarget = OnViewChangedNotifier.replaceNotifier(this.injector);
    this.initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjectionTarget);
    setContentView(R.layout.activity_leavewords);
  }

  private void initInjector(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.readLeaveWords();
  }

  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5 a first Back press calls onBackPressed, and the key is passed on either
    // way.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
      if (event.getRepeatCount() == 0) {
        this.onBackPressed();
      } 
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews provider) {
    this.countText = ((TextView) provider.findViewById(R.id.countTv));
    this.noteEdit = ((EditText) provider.findViewById(R.id.leaveWordsEdt));
    this.initViews();
  }

  /**
   * Without extras or a "leaveWords" key the field stays null.
   */
  private void readLeaveWords() {
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("leaveWords")) {
        this.leaveWords = extras.getString("leaveWords");
      } 
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Refreshes leaveWords whenever the intent is replaced.
    this.readLeaveWords();
  }

  @Override
  public View findViewById(int id) {
      return super.findViewById(id);
  }
}
