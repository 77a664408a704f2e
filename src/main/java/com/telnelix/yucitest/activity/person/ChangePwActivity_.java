/*
 * Subclass of ChangePwActivity that binds the password form. onCreate registers this instance with
 * its own view-change notifier, runs the base onCreate, restores the previous notifier and sets
 * the layout, which fires onViewChanged. That method looks up the two password fields and the
 * confirm button, and only then calls setupViews, which depends on the button being assigned.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePwActivity_ extends ChangePwActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier is kept so it can be put back after the base onCreate, which
        // leaves the registration from init_ on this instance's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_changepw);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
            ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Key code 4 is back. Below SDK 5 a first, non-repeated press is passed to onBackPressed
        // by hand, and the key still goes to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4
                && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        oldPasswordEt = (EditText) hasviews
                .findViewById(R.id.login_oldpassword);
        confirmButton = (Button) hasviews.findViewById(R.id.button_yes);
        newPasswordEt = (EditText) hasviews
                .findViewById(R.id.login_newpassword);
        // Called last, once all three view fields are assigned.
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
