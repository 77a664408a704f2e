/*
 * Subclass of ShopProductListActivity that does view lookup, click wiring and extra reading.
 * onCreate registers it as listener on its own notifier and loads colors and intent extras before
 * the superclass runs. Setting the layout then fires onViewChanged, which looks up every view
 * field, attaches click and item listeners, and finally calls initView. A later setIntent re-reads
 * shopName and business_id.
 */
package com.telnelix.yucitest.activity.business;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.CircleImageView;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.RatingView;
import com.telnelix.yucitest.view.headergridview.HeaderGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Binds views and reads intent extras on top of ShopProductListActivity, and acts as the
 * HasViews passed to onViewChanged.
 */
public final class ShopProductListActivity_ extends ShopProductListActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its listener after initState; every setContentView variant fires it
     * so views are bound right after a layout is set.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewBinder is made the global notifier so the registration in initState lands on it; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Extras and colors are ready before super.onCreate, so the superclass can already read
        // shopName, shopId and both colors.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // viewBinder still fires after the restore because setContentView calls it directly, not
        // through the global notifier.
        setContentView(R.layout.activity_shop_product_list);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        selectedColor = resources.getColor(R.color.titlebar_background_color);
        normalColor = resources.getColor(R.color.grey_text_color);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content view setter notifies afterwards, so replacing the layout rebinds all fields
        // and listeners.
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
        // Very old platforms do not dispatch the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key is still passed on, so the superclass sees it even after onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view missing from the layout leaves its field null, which is why the listener wiring
        // below checks each view for null.
        pullToRefresh = (PullToRefreshView) finder.findViewById(R.id.pull_refresh_view);
        shopLogo = (CircleImageView) finder.findViewById(R.id.shop_logo_iv);
        rootLayout = (FrameLayout) finder.findViewById(R.id.header);
        categoryList = (ListView) finder.findViewById(R.id.class_listview);
        cartTipTv = (TextView) finder.findViewById(R.id.sum_tv);
        shopAddressTv = (TextView) finder.findViewById(R.id.name_tv);
        cartCountTv = (TextView) finder.findViewById(R.id.product_number);
        productGrid = (HeaderGridView) finder.findViewById(R.id.product_gl);
        defaultSortTv = (TextView) finder.findViewById(R.id.default_tv);
        shopPhoneTv = (TextView) finder.findViewById(R.id.time_tv);
        emptyTv = (TextView) finder.findViewById(R.id.empty_tv);
        drawerLayout = (DrawerLayout) finder.findViewById(R.id.drawer_layout);
        priceSortTv = (TextView) finder.findViewById(R.id.price_tv);
        shopNameTv = (TextView) finder.findViewById(R.id.class_tv);
        locationTv = (TextView) finder.findViewById(R.id.location_tv);
        bottomBarLayout = (LinearLayout) finder.findViewById(R.id.shop_list_layout);
        sellingSortTv = (TextView) finder.findViewById(R.id.selling_tv);
        classifyLayout = (LinearLayout) finder.findViewById(R.id.left);
        cartIcon = (ImageView) finder.findViewById(R.id.kefu_logo);
        ratingView = (RatingView) finder.findViewById(R.id.ratingbar);
        priceSortIcon = (ImageView) finder.findViewById(R.id.price_iv);
        shopDescTv = (TextView) finder.findViewById(R.id.phone_tv);
        totalPriceTv = (TextView) finder.findViewById(R.id.product_price);
        View classificationLayout = finder.findViewById(R.id.classification_layout);
        if (classificationLayout != null) {
            classificationLayout.setOnClickListener(new ShopProductListSearchClickListener(this));
        }
        // The listener classes do not follow the view names; for example, the default sort view
        // gets ShopProductListCartClickListener.
        View defaultLayout = defaultSortTv;
        if (defaultLayout != null) {
            defaultLayout.setOnClickListener(new ShopProductListCartClickListener(this));
        }
        View sellingLayout = sellingSortTv;
        if (sellingLayout != null) {
            sellingLayout.setOnClickListener(new ShopProductListBackClickListener(this));
        }
        View priceLayout = finder.findViewById(R.id.price_layout);
        if (priceLayout != null) {
            priceLayout.setOnClickListener(new ShopProductListFilterClickListener(this));
        }
        View bottomBar = bottomBarLayout;
        if (bottomBar != null) {
            bottomBar.setOnClickListener(new ShopProductListSortClickListener(this));
        }
        View checkoutTv = cartTipTv;
        if (checkoutTv != null) {
            checkoutTv.setOnClickListener(new ShopProductListCheckoutClickListener(this));
        }
        View kefuIcon = cartIcon;
        if (kefuIcon != null) {
            kefuIcon.setOnClickListener(new ShopProductListCategoryClickListener(this));
        }
        HeaderGridView productGrid = this.productGrid;
        if (productGrid != null) {
            productGrid.setOnItemClickListener(new ShopProductListItemClickListener(this));
        }
        // initView runs last, once all view fields and listeners are in place.
        initView();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Each key is read only when present, so a missing key keeps the field's current value.
        if (extras != null) {
            if (extras.containsKey("shopName")) {
                this.shopName = extras.getString("shopName");
            }
            if (extras.containsKey("business_id")) {
                // The extra key business_id is stored into shopId.
                this.shopId = extras.getString("business_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading keeps shopName and shopId in line with a newly set intent; keys absent from
        // it keep their old values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
