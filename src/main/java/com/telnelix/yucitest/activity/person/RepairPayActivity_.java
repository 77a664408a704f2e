/*
 * Extends RepairPayActivity to wire up its views through the AndroidAnnotations notifier. onCreate
 * registers the listener while the parent's onCreate runs, and then sets activity_repair_pay. The
 * setContentView override fires onViewChanged. That method assigns the container, tab group, tabs
 * and back button, then calls initViews.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairPayActivity_ extends com.telnelix.yucitest.activity.person.RepairPayActivity
    implements HasViews
    , OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this injector just for super.onCreate keeps the registration local to this
        // activity. The previous notifier is restored right after.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the notifier is restored. The override still notifies this
        // activity's injector.
        setContentView(R.layout.activity_repair_pay);
    }

    private void bindInjector(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below SDK 5, back (key code 4) is sent to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) && (i == 4) && (keyevent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews viewHost) {
        // These views must all be found before initViews, which dereferences backButton, repairTab
        // and payTab without a null check.
        container = (LinearLayout) viewHost.findViewById(R.id.repair_pay_lin);
        payTab = (TextView) viewHost.findViewById(R.id.repair_pay_btn_pay);
        tabGroup = (RadioGroup) viewHost.findViewById(R.id.repair_pay_radio);
        backButton = (ImageView) viewHost.findViewById(R.id.repair_pay_img_back);
        repairTab = (TextView) viewHost.findViewById(R.id.repair_pay_btn_repair);
        // Called only after every field above has been assigned.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
