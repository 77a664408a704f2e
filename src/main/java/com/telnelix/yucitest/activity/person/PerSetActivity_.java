package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public final class PerSetActivity_ extends PerSetActivity
        implements ViewInjection.ViewHost, ViewInjection.Injectable {
    private final ViewInjection.InjectionHelper injector = new ViewInjection.InjectionHelper();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ViewInjection.InjectionHelper previous = ViewInjection.InjectionHelper.install(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewInjection.InjectionHelper.install(previous);
        setContentView(R.layout.activity_per_set);
    }

    private void initInjection(final Bundle savedInstanceState) {
        ViewInjection.InjectionHelper.bind(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backpress.BackPressCounter.count() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewInjection.ViewHost finder) {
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
        showSettingsInfo();
    }
}
