/*
 * Subclass that sets the layout, binds the avatar, name field and save button, and routes both
 * clicks to onViewClicked. During onCreate it swaps in its own notifier so that registration
 * attaches to this instance, then restores the previous notifier. setContentView then triggers
 * onViewChanged, which binds the views and calls initData last, so initData always runs on bound
 * views.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerfectDataActivity_ extends PerfectDataActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround registration and super.onCreate. Restoring the previous notifier
        // afterwards leaves other screens' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerComponents();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_perfect_data);
    }

    private void registerComponents() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so a later layout change rebinds the fields and
        // runs initData again.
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
        int helpConstant = SdkVersionHelper.getSdkInt();
        // Only on platform levels below 5 is a first, non-repeated back press forwarded to
        // onBackPressed. The key still goes to the superclass afterwards.
        if ((helpConstant<5) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the layout lacks an id, and listeners are attached only to
        // views that were found.
        avatarImage = ((CircleImageView) hasViews.findViewById(R.id.image));
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_name));
        saveButton = ((Button) hasViews.findViewById(R.id.btn_sava));
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PerfectDataActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        // Runs last so that reading preferences and loading the avatar work on bound views.
        initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
