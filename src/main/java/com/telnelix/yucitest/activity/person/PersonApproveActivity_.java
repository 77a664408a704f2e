/*
 * Subclass that sets the approval layout, binds the four image views and two text fields, and
 * routes clicks to onViewClicked, with the open button going to goToShopPage. Before
 * super.onCreate it installs its own view notifier, registers itself and reads shopId from the
 * intent extras. After the previous notifier is restored, setContentView fires onViewChanged,
 * which binds the views and then calls initData. shopId is reloaded whenever setIntent replaces
 * the intent.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonApproveActivity_ extends PersonApproveActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // shopId is read here, before super.onCreate and before initData, so the value is in place
        // before any submission can be built.
        registerComponents();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_person_approve);
    }

    private void registerComponents() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadShopIdFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so a new layout rebinds all fields and runs
        // initData again, which repeats the shop query.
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
        // On platform levels below 5, the first non-repeated back press is passed to
        // onBackPressed. The event still reaches the superclass.
        if ((helpConstant<5) &&((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null fields, and click listeners are attached only to views that were
        // found.
        frontFangImage = ((ImageView) hasViews.findViewById(R.id.person_approve_front_fang));
        backImage = ((ImageView) hasViews.findViewById(R.id.person_approve_back));
        idCardEdit = ((EditText) hasViews.findViewById(R.id.ic_et));
        frontImage = ((ImageView) hasViews.findViewById(R.id.person_approve_front));
        nameEdit = ((EditText) hasViews.findViewById(R.id.name_et));
        backFangImage = ((ImageView) hasViews.findViewById(R.id.person_approve_back_fang));
        if (frontImage != null) {
            frontImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PersonApproveActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PersonApproveActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (frontFangImage != null) {
            frontFangImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PersonApproveActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        if (backFangImage != null) {
            backFangImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PersonApproveActivity_.this.onViewClicked(view);
                }

            }
            );
        }
        {
            // The submit and open buttons are looked up only to attach listeners and are not kept
            // in fields.
            View view = hasViews.findViewById(R.id.person_approve_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PersonApproveActivity_.this.onViewClicked(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.open_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PersonApproveActivity_.this.goToShopPage();
                    }

                }
                );
            }
        }
        // Called after binding so that initData and its shop request run with the views in place.
        initData();
    }

    /**
     * A missing extras bundle or key leaves shopId as it was, which is null on first creation.
     */
    private void loadShopIdFromIntent() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (args != null) {
            if (args.containsKey("shopId")) {
                shopId = args.getString("shopId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadShopIdFromIntent();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
