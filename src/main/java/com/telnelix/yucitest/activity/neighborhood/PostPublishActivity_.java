/*
 * Wires PostPublishActivity to its layout. onCreate reads the category id extra, then setting the
 * content view fires onViewChanged, which finds the title, content and grid views, hooks the
 * grid's item clicks and calls initViews. onActivityResult routes request code 100 to
 * handlePhotoResult.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.telnelix.yucitest.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostPublishActivity_
        extends PostPublishActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current before init_ runs, so the registration in init_ attaches
        // this activity to it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate returns, so view binding and initViews happen after the
        // base activity's own onCreate.
        setContentView(R.layout.activity_post_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
            // Below API level 5 the platform does not call onBackPressed itself, so a first,
            // non-repeated back press is routed to it here.
            if (SdkVersionHelper.getSdkInt() < 5) {
                if (
                    keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0
                ) {
                    onBackPressed();
                }
            }
            return super.onKeyDown(keyCode, event);
        }

    @Override
    public void onViewChanged(HasViews provider) {
        titleEdit = ((EditText) provider.findViewById(R.id.post_title));
        picGrid = ((GridView) provider.findViewById(R.id.pic_gv));
        contentEdit = ((EditText) provider.findViewById(R.id.post_content));
        // The listener is skipped when the layout has no pic_gv view.
        if (picGrid != null) {
            picGrid.setOnItemClickListener(new PostPublishItemClickListener(this));
        }
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only a present key overwrites cateId, so a new intent without it keeps the earlier
            // value.
            if (extras_.containsKey("invitationCateId")) {
                cateId = extras_.getString("invitationCateId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras makes cateId follow an intent set later.
        loadExtras();
    }

    @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Matches the request code onPhotoClick uses to open the photo picker; other codes
                // are ignored.
                case  100 : {
                    handlePhotoResult(resultCode, data);
                    break;
                }
                default: {
                    break;
                }
            }
        }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
