package com.telnelix.yucitest.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public final class AcAdvertismentDetail_ extends AcAdvertismentDetail implements eh.a_2, eh.b_2 {

    /**
     * One injector per activity instance; every setContentView overload below hands it this
     * activity.
     */
    private final eh.c_2 injector = new eh.c_2();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The value returned by eh.c_2.a is kept so it can be passed back after super.onCreate,
        // restoring the earlier state.
        eh.c_2 previous = eh.c_2.a(injector);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        eh.c_2.a(previous);
        // Set after the restore; setContentView then triggers the view binding in a(finder).
        setContentView(R.layout.activity_advertimentdetail);
    }

    private void registerCallbacks(android.os.Bundle savedInstanceState) {
        eh.c_2.a((eh.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be in place before injector.a runs, since a(finder) looks views up by
        // id.
        super.setContentView(layoutResID);
        injector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((eh.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((eh.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Only the first event of a press counts, and the
        // event is still passed to super afterwards.
        if ((eg.c_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(eh.a_2 finder) {
        titleView = (TextView) finder.findViewById(R.id.txtTitle);
        webView = ((WebView) finder.findViewById(R.id.webview));
        initViews();
    }
}
