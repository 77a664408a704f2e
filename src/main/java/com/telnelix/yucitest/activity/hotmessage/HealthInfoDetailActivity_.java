/*
 * Subclass of the detail activity that binds its resources and views through AndroidAnnotations'
 * OnViewChangedNotifier. onCreate loads the two favourite drawables and registers this activity as
 * a view-change listener. It then sets the layout, which triggers onViewChanged. That method looks
 * up the five views, attaches a click listener to each one found and finally calls setupWebView.
 * The required order is: resources, layout, view lookup, web setup.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthInfoDetailActivity_ extends HealthInfoDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initResources registers the listener with whichever notifier is current. Swapping in
        // this activity's notifier first makes the registration land on it, and the previous
        // notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged. That way onViewChanged, and so setupWebView,
        // only runs once the views exist.
        setContentView(R.layout.activity_healthinfodetail);
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources;
        resources = getResources();
        // Both drawables are stored in the parent's fields before any view is bound.
        this.favouriteNormalDrawable = resources.getDrawable(R.drawable.news_favourite_normal);
        this.favouriteActivedDrawable = resources.getDrawable(R.drawable.news_favourite_actived);

    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so replacing the layout repeats the
        // view lookup and attaches new listeners.
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KEYCODE_BACK. Only a first, non-repeated press calls onBackPressed, and
        // only while SdkVersionHelper.getSdkInt() is below 5. The event still goes to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (4 == keyCode) && (0 == event.getRepeatCount()))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        // Views are looked up by id in the current layout; an id missing from it yields null.
        this.backButton = ((ImageView) paramViewFinder.findViewById(R.id.iv_back));
        this.webView = ((WebView) paramViewFinder.findViewById(R.id.webview));
        this.telButton = ((ImageView) paramViewFinder.findViewById(R.id.iv_tel));
        this.collectCheckBox = ((CheckBox) paramViewFinder.findViewById(R.id.cb_collection));
        this.shareButton = ((ImageView) paramViewFinder.findViewById(R.id.iv_share));
        // A view that was not found stays null and gets no listener.
        if (this.collectCheckBox != null) {
            this.collectCheckBox.setOnClickListener(new CollectionClickListener(this));
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(new ShareClickListener(this));
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackClickListener(this));
        }
        if (this.telButton != null) {
            this.telButton.setOnClickListener(new TelClickListener(this));
        }
        // Called last, so the webView field is already assigned when setupWebView uses it.
        setupWebView();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
