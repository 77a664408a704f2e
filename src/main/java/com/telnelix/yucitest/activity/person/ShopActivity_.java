/*
 * Extends ShopActivity to inject its fields and click listeners. onCreate registers this object
 * with the notifier, then sets activity_shop, whose setContentView override fires onViewChanged.
 * That method assigns the text and image fields and attaches one listener object per tappable row.
 * It finishes with initPage, so the shop fetch starts only after wiring. onActivityResult adds the
 * request-code-100 route to applyEditResult on top of the parent's image handling.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopActivity_ extends com.telnelix.yucitest.activity.person.ShopActivity
    implements HasViews
    , OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The injector is current only during super.onCreate, and the previous notifier is put
        // back afterwards.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Triggers onViewChanged through the override below.
        setContentView(R.layout.activity_shop);
    }

    private void bindInjector(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // On SDK below 5, a first press of back (key code 4) calls onBackPressed.
        if ((SdkVersionHelper.getSdkInt() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews viewHost) {
        // These fields must be set before initPage and bindShop, which write to them without null
        // checks.
        phoneText = (TextView) viewHost.findViewById(R.id.store_servicePhone);
        categoryText = (TextView) viewHost.findViewById(R.id.store_category);
        addressText = (TextView) viewHost.findViewById(R.id.store_address);
        timeRow = (LinearLayout) viewHost.findViewById(R.id.li_time);
        businessTimeText = (TextView) viewHost.findViewById(R.id.store_businessTime);
        nameRow = (LinearLayout) viewHost.findViewById(R.id.li_2);
        statusText = (TextView) viewHost.findViewById(R.id.check_tv);
        avatarImage = (ImageView) viewHost.findViewById(R.id.img_shop_avater);
        noticeText = (TextView) viewHost.findViewById(R.id.store_notice);
        nameText = (TextView) viewHost.findViewById(R.id.tx_shop_name);
        // Each listener is attached only if its view exists in the layout. The rest of the wiring
        // still runs if one is missing.
        if (avatarImage != null) {
            avatarImage.setOnClickListener(new ShopFirstClickListener(this));
        }
        View view = viewHost.findViewById(R.id.customer_layout);
        if (view != null) {
            view.setOnClickListener(new ShopCustomerClickListener(this));
        }
        view = viewHost.findViewById(R.id.commodity_layout);
        if (view != null) {
            view.setOnClickListener(new ShopCommodityClickListener(this));
        }
        view = viewHost.findViewById(R.id.order_layout);
        if (view != null) {
            view.setOnClickListener(new ShopOrderClickListener(this));
        }
        if (nameRow != null) {
            nameRow.setOnClickListener(new ShopNameClickListener(this));
        }
        view = viewHost.findViewById(R.id.li_gg);
        if (view != null) {
            view.setOnClickListener(new ShopNoticeClickListener(this));
        }
        view = viewHost.findViewById(R.id.li_dz);
        if (view != null) {
            view.setOnClickListener(new ShopAddressClickListener(this));
        }
        view = viewHost.findViewById(R.id.li_phone);
        if (view != null) {
            view.setOnClickListener(new ShopPhoneClickListener(this));
        }
        view = viewHost.findViewById(R.id.li_lm);
        if (view != null) {
            view.setOnClickListener(new ShopCategoryClickListener(this));
        }
        view = viewHost.findViewById(R.id.li_rz);
        if (view != null) {
            view.setOnClickListener(new ShopSecondClickListener(this));
        }
        if (timeRow != null) {
            timeRow.setOnClickListener(new ShopBusinessTimeClickListener(this));
        }
        // Runs last, so the fetch and the title setup happen with every view and listener in
        // place.
        initPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent runs first and handles codes 1 to 3 for the avatar. Code 100, the editor
        // result, is handled only here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                applyEditResult(resultCode, data);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
