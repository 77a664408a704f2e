/*
 * Finds the settings screen's text views, attaches a click listener to each of its seven tappable
 * views, and then fills in the cache size and version through showSettingsInfo. onCreate makes
 * this class's notifier current around super.onCreate and then sets the layout. Every
 * setContentView overload fires the notifier, so onViewChanged runs after the views exist.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerSetActivity_ extends PerSetActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_per_set);
    }

    private void initInjection(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first Back press goes to onBackPressed before the superclass sees
        // the key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Missing ids yield null, so every listener is attached only behind a null check.
        // aboutView is both kept as a field and given PerSetClickListener6.
        versionView = (TextView) finder.findViewById(R.id.version_name_tv);
        memoryView = (TextView) finder.findViewById(R.id.tv_memory);
        aboutView = (TextView) finder.findViewById(R.id.tv_user_about);
        {
            View view = finder.findViewById(R.id.modify_psw);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener1(this));
            }
        }
        {
            View view = finder.findViewById(R.id.set_pic);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener2(this));
            }
        }
        {
            View view = finder.findViewById(R.id.tv_user_feedback);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener3(this));
            }
        }
        {
            View view = finder.findViewById(R.id.logout_button);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener4(this));
            }
        }
        {
            View view = finder.findViewById(R.id.rl_clear);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener5(this));
            }
        }
        if (aboutView != null) {
            aboutView.setOnClickListener(new PerSetClickListener6(this));
        }
        {
            View view = finder.findViewById(R.id.update_layout);
            if (view != null) {
                view.setOnClickListener(new PerSetClickListener7(this));
            }
        }
        // This runs last, so versionView and memoryView have already been found when it writes to
        // them.
        showSettingsInfo();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
