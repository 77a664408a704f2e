/*
 * Subclass that binds RegisterActivity's views. onCreate registers this object with its own
 * OnViewChangedNotifier and then sets the layout. Each setContentView override notifies that
 * injector, which calls onViewChanged; that looks up every view by id and finally runs initViews.
 */
package com.telnelix.yucitest.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在 super.onCreate 期间临时换上本实例的注入器
        OnViewChangedNotifier previousInjection = OnViewChangedNotifier.replaceNotifier(injector);
        // Registration happens while this instance's notifier is current, so the listener is
        // attached to injector and not to whichever notifier came before.
        registerInjectionTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, as captured above.
        OnViewChangedNotifier.replaceNotifier(previousInjection);
        // Setting the layout goes through the overridden setContentView below, which triggers the
        // view binding.
        setContentView((R.layout.activity_register));
    }

    private void registerInjectionTarget(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying comes after the super call because findViewById can only find the views once
        // the layout is in place.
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
        // On SDK levels below 5, a first, non-repeated back press is routed to onBackPressed; the
        // event still continues to super.onKeyDown.
        if (((((SdkVersionHelper.getSdkInt()) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codeInput = ((EditText) hasViews.findViewById(R.id.reg_checkword));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.reg_getcheck));
        registerButton = ((TextView) hasViews.findViewById(R.id.reg_register));
        passwordInput = ((EditText) hasViews.findViewById(R.id.reg_password));
        inviteInput = ((EditText) hasViews.findViewById(R.id.reg_invite));
        backButton = ((ImageView) hasViews.findViewById(R.id.imv_title_left));
        serviceLink = ((TextView) hasViews.findViewById(R.id.txt_service));
        phoneInput = ((EditText) hasViews.findViewById(R.id.reg_phonenumber));
        // initViews runs last because it attaches listeners to the fields assigned above.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
