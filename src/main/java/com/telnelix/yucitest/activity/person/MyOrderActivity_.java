/*
 * Binds the order screen's views before MyOrderActivity's setup runs. onCreate makes this
 * activity's notifier current only while the superclass is created, then applies
 * fragment_allorder. Every setContentView variant fires the notifier, and onViewChanged looks up
 * the list, the refresh view and five radio buttons, attaches the item click listener and calls
 * initViews. Since onResume comes after onCreate, the loadOrders it triggers finds refreshView
 * already assigned.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_ extends MyOrderActivity implements HasViews, OnViewChangedListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjectionTarget = OnViewChangedNotifier.replaceNotifier(this.injector);
    this.initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjectionTarget);
    setContentView(R.layout.fragment_allorder);
  }

  private void initInjector(Bundle savedInstanceState) {
    // Only registers the listener; this screen reads no intent extras.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    // Below SDK level 5 a non-repeated Back press goes to onBackPressed before the key is passed
    // on.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
      if (event.getRepeatCount() == 0) {
        this.onBackPressed();
      } 
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews provider) {
    this.shippedRb = ((RadioButton) provider.findViewById(R.id.already_shipped_rb));
    this.completedRb = ((RadioButton) provider.findViewById(R.id.completed_rb));
    this.orderList = ((ListView) provider.findViewById(R.id.allorderlv));
    this.waitDeliveryRb = ((RadioButton) provider.findViewById(R.id.waiting_delivery_rb));
    this.waitPaymentRb = ((RadioButton) provider.findViewById(R.id.wait_payment_rb));
    this.refreshView = ((PullToRefreshView) provider.findViewById(R.id.pulltofreshView));
    this.allRb = ((RadioButton) provider.findViewById(R.id.all_rb));
    // The item click listener is only attached when the layout contains the list.
    if (this.orderList!= null) {
      this.orderList.setOnItemClickListener(new MyOrderItemClickListener(this));
    }
    // initViews reads these fields, so it runs after all of them are assigned.
    this.initViews();
  }

  @Override
  public View findViewById(int id) {
      return super.findViewById(id);
  }
}
