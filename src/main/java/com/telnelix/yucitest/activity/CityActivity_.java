/*
 * Binds the city picker's views and starts it up. onCreate puts its own notifier in place,
 * registers the activity with it, runs the parent onCreate, puts the previous notifier back and
 * sets the layout. The setContentView overrides then notify injector, and onViewChanged looks up
 * the list, search box, letter bar and current-city view, hooks up the click listener and calls
 * setupViews.
 */
package com.telnelix.yucitest.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.MyLetterAlistView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityActivity_ extends CityActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value from OnViewChangedNotifier.replaceNotifier is held and handed back after super.onCreate, so the earlier
        // state comes back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_city);
    }

    private void registerCallbacks(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the layout, so the lookups in
        // onViewChanged find the new views.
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
        // On SDK levels below 5 the first, unrepeated back press goes to onBackPressed; the event
        // is passed to the parent either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        cityListView = ((ListView) finder.findViewById(R.id.country_lvcountry));
        searchEdit = ((EditText) finder.findViewById(R.id.editText));
        letterListView = ((MyLetterAlistView) finder.findViewById(R.id.cityLetterListView));
        selectedCityView = ((TextView) finder.findViewById(R.id.tv_city));
        // The click listener is attached only when the layout has a tv_city view.
        if (selectedCityView!= null) {
            selectedCityView.setOnClickListener(new CityActivityClickListener(this));
        }
        // Runs after all four fields are set, because setupViews uses each of them.
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
