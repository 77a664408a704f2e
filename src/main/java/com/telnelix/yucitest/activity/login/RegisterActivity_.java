package com.telnelix.yucitest.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import compat.BackPressCounter;
import injection.ActivityInjector;
import injection.InjectionTarget;
import injection.ViewFinder;

public final class RegisterActivity_
    extends RegisterActivity
    implements ViewFinder, InjectionTarget
{

    private final ActivityInjector injector = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在 super.onCreate 期间临时换上本实例的注入器
        ActivityInjector previousInjection = ActivityInjector.replace(injector);
        registerInjectionTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replace(previousInjection);
        setContentView((R.layout.activity_register));
    }

    private void registerInjectionTarget(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((((BackPressCounter.getCount()) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        codeInput = ((EditText) hasViews.findViewById(R.id.reg_checkword));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.reg_getcheck));
        registerButton = ((TextView) hasViews.findViewById(R.id.reg_register));
        passwordInput = ((EditText) hasViews.findViewById(R.id.reg_password));
        inviteInput = ((EditText) hasViews.findViewById(R.id.reg_invite));
        backButton = ((ImageView) hasViews.findViewById(R.id.imv_title_left));
        serviceLink = ((TextView) hasViews.findViewById(R.id.txt_service));
        phoneInput = ((EditText) hasViews.findViewById(R.id.reg_phonenumber));
        initViews();
    }

}
