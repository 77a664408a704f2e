/*
 * Subclass that wires the activity up in the AndroidAnnotations style. onCreate reads resources
 * and intent extras before the base onCreate, then setContentView fires the notifier.
 * onViewChanged then looks up every view field, attaches click listeners and finally calls setup.
 * So setup always runs with views bound and extras loaded.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopProductDetailActivity_ extends ShopProductDetailActivity
    implements HasViews, OnViewChangedListener {


    /**
     * Notifier for this instance; setContentView triggers it, which is how onViewChanged gets
     * called.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of the base onCreate and restores the
        // previous one afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Must come after injection: it triggers onViewChanged, and through it setup, which needs
        // the extras and indicator drawables already in place.
        setContentView(R.layout.activity_shop_product_detail);
    }

    private void injectAndInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // These drawables must be loaded before setup builds the image pager's indicators.
        activeIndicator = resources_.getDrawable(R.drawable.ic_indicator_actived);
        inactiveIndicator = resources_.getDrawable(R.drawable.ic_indicator_normal);
        injectExtras();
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
        // On SDK versions below 5, a first (non-repeated) back press is routed to onBackPressed;
        // the key is still passed on to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5
            &&keyCode == KeyEvent.KEYCODE_BACK
            &&event.getRepeatCount() == 0) {
            
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each view lookup can yield null if the layout lacks that id; only the three clickable
        // views are null-checked before listeners are attached.
        nameText = ((TextView) finder.findViewById(R.id.product_name_tv));
        numberText = ((TextView) finder.findViewById(R.id.product_number));
        priceText = ((TextView) finder.findViewById(R.id.product_price_tv));
        imagePager = ((ViewPager) finder.findViewById(R.id.drug_viewpager));
        addIcon = ((ImageView) finder.findViewById(R.id.add_iv));
        locationText = ((TextView) finder.findViewById(R.id.location_tv));
        priceIcon = ((ImageView) finder.findViewById(R.id.price_iv));
        sumText = ((TextView) finder.findViewById(R.id.sum_tv));
        descWebView = ((WebView) finder.findViewById(R.id.product_wv));
        totalText = ((TextView) finder.findViewById(R.id.product_price));
        shopListLayout = ((LinearLayout) finder.findViewById(R.id.shop_list_layout));
        if (shopListLayout!= null) {
            shopListLayout.setOnClickListener(new DetailViewClickListener(this));
        }
        if (addIcon!= null) {
            addIcon.setOnClickListener(new DetailViewSecondClickListener(this));
        }
        if (sumText!= null) {
            sumText.setOnClickListener(new DetailViewThirdClickListener(this));
        }
        // Runs after every content-view change, so setting the content view again would repeat
        // setup and register another receiver.
        setup();
    }

    private void injectExtras() {
        Bundle bundle_ = this.getIntent().getExtras();
        if (bundle_ != null) {
            // Each field is overwritten only when its key is present, so a missing extra keeps the
            // previous value.
            if (bundle_.containsKey("productSkuId")) {
                productSkuId = bundle_.getString("productSkuId");
            }
            if (bundle_.containsKey("shopName")) {
                shopName = bundle_.getString("shopName");
            }
            if (bundle_.containsKey("location")) {
                location = bundle_.getString("location");
            }
            if (bundle_.containsKey("businessId")) {
                businessId = bundle_.getString("businessId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras but does not reload the product or the cart.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
