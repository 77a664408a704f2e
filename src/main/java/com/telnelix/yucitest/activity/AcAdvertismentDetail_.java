/*
 * Binds the advertisement page's views and starts it up. onCreate installs its own notifier,
 * registers the activity as a listener, runs the parent onCreate, restores the previous notifier
 * and then sets the layout. Each setContentView override notifies that notifier, which calls
 * onViewChanged to look up the title and web views and then run initViews.
 */
package com.telnelix.yucitest.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AcAdvertismentDetail_ extends AcAdvertismentDetail implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The value returned by OnViewChangedNotifier.replaceNotifier is kept so it can be passed back after super.onCreate,
        // restoring the earlier state.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_advertimentdetail);
    }

    /**
     * Called while injector is the installed notifier, so the registration is made with it.
     */
    private void registerCallbacks(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Key code 4 is the back key. On SDK levels below 5 its first, unrepeated press is routed
        // to onBackPressed, and the event still goes on to the parent.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = (TextView) finder.findViewById(R.id.txtTitle);
        webView = ((WebView) finder.findViewById(R.id.webview));
        // Runs last because initViews uses webView and must see it assigned.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
