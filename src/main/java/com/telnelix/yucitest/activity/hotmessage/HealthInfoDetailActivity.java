/*
 * Detail screen that shows an information item's page in a WebView. The subclass binds the views
 * first, then calls setupWebView. That method enables zoom controls and JavaScript, installs a
 * HealthInfoWebViewClient, and loads the static file URL from the item passed in the intent.
 * handleClick closes the screen only when the back button is clicked.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.InformationPageItem;

public class HealthInfoDetailActivity extends BaseActivity {
    ImageView backButton;
    WebView webView;
    ImageView telButton;
    CheckBox collectCheckBox;
    ImageView shareButton;
    Drawable favouriteNormalDrawable;
    Drawable favouriteActivedDrawable;
    private boolean collected = false;
    private String favouriteState = "1";

    private Handler handler11 = new HealthInfoDetailHandler(this);
    String url = null;

    void setupWebView() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        if (webView != null) {
            webView.setWebViewClient(new HealthInfoWebViewClient(this));
        }

        // The item is put under informationPageItem by openDetail on the search screen.
        InformationPageItem info = (InformationPageItem) getIntent().getSerializableExtra(
                "informationPageItem");
        // With no item or no URL, nothing is loaded and the WebView stays blank.
        if (info != null && info.getStaticFileUrl() != null) {
            webView.loadUrl(info.getStaticFileUrl());
        }
    }

    void handleClick(View v) {
        // Any id other than iv_back falls through to the empty default branch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
