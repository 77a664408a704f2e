/*
 * Wires AboutWuyeActivity to its layout through the AndroidAnnotations view-change notifier.
 * onCreate installs this class's own notifier while the base onCreate runs, restores the previous
 * one, and then sets the content view. Every setContentView overload fires onViewChanged, which
 * looks up the WebView and calls initView. As a result, the page request starts only after the
 * views exist.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AboutWuyeActivity_
        extends AboutWuyeActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate routes the listener registration made in
        // registerInjector to this activity's viewBinder; putting the old one back keeps other
        // injections unaffected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // This runs after the notifier is restored, yet viewBinder still fires because it is held
        // in a field and this activity registered with it.
        setContentView(R.layout.activity_notice_details);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Before SDK 5 the platform does not send back key presses to onBackPressed, so a first,
        // non-repeated press is routed there by hand.
        if ((SdkVersionHelper.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewHost) {
        // findViewById yields null when the layout has no R.id.webView; the cast accepts null, so
        // initView still runs.
        this.webView = ((WebView) viewHost.findViewById(R.id.webView));
        initView();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
