/*
 * Binds the goods-management screen's views and intent extras before its setup runs. onCreate
 * makes this activity's notifier current while initInjector registers the listener and reads
 * "business_id", restores the previous notifier, and then sets the layout. Every setContentView
 * variant fires the notifier, which calls onViewChanged to look up the views, attach the tab click
 * listeners and finally call initViews. Because of that order, initViews always runs after the
 * view fields are assigned.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsManagementActivity_ extends GoodsManagementActivity implements HasViews, OnViewChangedListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back once the superclass has
    // been created.
    OnViewChangedNotifier previousInjectionTarget = OnViewChangedNotifier.replaceNotifier(this.injector);
    this.initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjectionTarget);
    setContentView(R.layout.activity_goods_management);
  }

  private void initInjector(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.readBusinessId();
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
    // On SDK levels below 5 a non-repeated Back press is routed to onBackPressed; the event still
    // goes on to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
      if (event.getRepeatCount() == 0) {
        this.onBackPressed();
      } 
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews provider) {
    this.viewPager = ((ViewPager) provider.findViewById(R.id.goods_manage_viewpager));
    this.classifiTab = ((Button) provider.findViewById(R.id.goods_manage_Classifi));
    this.saleTab = ((Button) provider.findViewById(R.id.goods_manage_sale));
    this.houseTab = ((Button) provider.findViewById(R.id.goods_manage_house));
    this.cursorImage = ((ImageView) provider.findViewById(R.id.cursor));
    // A button missing from the layout leaves its field null and gets no listener.
    if (this.saleTab!= null) {
      this.saleTab.setOnClickListener(new GoodsManagementClickListener(this));
    }
    if (this.houseTab!= null) {
      this.houseTab.setOnClickListener(new GoodsManagementSecondClickListener(this));
    }
    if (this.classifiTab!= null) {
      this.classifiTab.setOnClickListener(new GoodsManagementThirdClickListener(this));
    }
    this.initViews();
  }

  /**
   * businessId is left unchanged when there are no extras or no "business_id" key.
   */
  private void readBusinessId() {
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("business_id")) {
        this.businessId = extras.getString("business_id");
      } 
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reading keeps businessId in step with the newest intent.
    super.setIntent(newIntent);
    this.readBusinessId();
  }

  @Override
  public View findViewById(int id) {
      return super.findViewById(id);
  }
}
