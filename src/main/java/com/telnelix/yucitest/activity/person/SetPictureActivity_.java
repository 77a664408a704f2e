package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telnelix.yucitest.R;

public final class SetPictureActivity_ extends com.telnelix.yucitest.activity.person.SetPictureActivity
    implements eh.a_2
    , eh.b_2
{

    private final eh.c_2 injector = new eh.c_2();

    @Override
    public void onCreate(Bundle bundle) {
        final eh.c_2 previous = eh.c_2.a(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        eh.c_2.a(previous);
        setContentView(R.layout.activity_setpicture);
    }

    private void bindInjector(Bundle bundle) {
        eh.c_2.a((eh.b_2) this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        injector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((eh.a_2) this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        if ((eg.c_2.a() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void a(eh.a_2 viewHost) {
        checkBox = (CheckBox) viewHost.findViewById(R.id.ck_picture);
        initViews();
    }

}
