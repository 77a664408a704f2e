/*
 * Shows one advertisement's detail page in a WebView, requesting it from the server by the id
 * passed in the intent.
 */
package com.telnelix.yucitest.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AcAdvertismentDetail extends BaseActivity {

    TextView titleView;

    WebView webView;

    /**
     * Runs once the views are bound; webView must already be set, because its settings are changed
     * here.
     */
    void initViews() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("详情");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.imv_title_left).setOnClickListener(new AdCloseClickListener(this));
        String advertisementId = getIntent().getStringExtra("id");
        WebViewUtils.configureWebView(webView);
        loadAdvertisement(advertisementId);
    }

    /**
     * An empty id, as StringUtils.isEmpty judges it, makes the method return inside the try before
     * any request. Otherwise the body becomes {"params":{"advertisement_id":id}}, its JSON text is
     * given to the builder as the tag, and AdvertisementDetailCallback receives the reply.
     */
    private void loadAdvertisement(String advertisementId) {
        JSONObject object = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            if (StringUtils.isEmpty(advertisementId)) return;
            object.put("advertisement_id", advertisementId);
            body.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/estate/advertisement/queryEstateAdvInfo")
                .setTag(body.toString())
                .enqueue(new AdvertisementDetailCallback(this), this);
    }

}
