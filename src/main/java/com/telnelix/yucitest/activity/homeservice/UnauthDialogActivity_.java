/*
 * Subclass that binds UnauthDialogActivity to AndroidAnnotations. onCreate installs this
 * instance's notifier and then sets the layout. Each setContentView overload then notifies it, so
 * onViewChanged attaches the two button listeners and sizes the window. The listeners and the
 * width therefore depend on the layout having been set.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnauthDialogActivity_
    extends UnauthDialogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations done during super.onCreate land on this instance's
        // notifier. Restoring the previous notifier afterwards leaves the shared one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_unauth_dialog);
    }

    private void bindHelper(Bundle savedInstanceState) {
        // Registers this activity on the notifier that is current at this point, which is the one
        // installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after the content is set, so listeners are
        // bound however the layout is supplied.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not call onBackPressed itself, so the first back
        // press is forwarded by hand and repeats are skipped.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View view;
        view = finder.findViewById(R.id.cancel_tv);
        // The null checks let the layout leave out either button without failing.
        if (view!= null) {
            view.setOnClickListener(new UnauthDialogClickListener(this));
        }
        view = finder.findViewById(R.id.determine_tv);
        if (view!= null) {
            view.setOnClickListener(new UnauthDialogButtonListener(this));
        }
        // The window width is set here, after the layout exists, rather than before
        // setContentView.
        setDialogWidth();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
