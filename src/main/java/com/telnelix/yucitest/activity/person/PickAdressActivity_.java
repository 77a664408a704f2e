/*
 * Subclass that sets the address-list layout, binds the list and the add button, and forwards item
 * taps and add taps to the parent's handlers. It installs its own notifier around super.onCreate
 * so that this instance registers for view changes. setContentView then triggers onViewChanged,
 * which binds the views and calls initViews last.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickAdressActivity_ extends PickAdressActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so the swap affects only
        // this activity's registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerComponents();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_getadress);
    }

    private void registerComponents() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so any layout change rebinds the views and
        // reruns initViews.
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
        int helpConstant =  SdkVersionHelper.getSdkInt();
        // On platform levels below 5, a first non-repeated back press is passed to onBackPressed.
        // The key then goes to the superclass as usual.
        if ((helpConstant<5) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressListView = ((SwipeMenuListView) hasViews.findViewById(R.id.lv_adress));
        addAddressButton = ((TextView) hasViews.findViewById(R.id.tv_addadress));
        if (addAddressButton!= null) {
            addAddressButton.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    PickAdressActivity_.this.openAddAddress();
                }

            }
            );
        }
        if (addressListView!= null) {
            addressListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


                // The adapter position i is passed on unchanged as the index into addressList.
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    PickAdressActivity_.this.onAddressClicked(i);
                }

            }
            );
        }
        // Runs after binding, because initViews looks up the error layout and reads the intent.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
