package com.telnelix.yucitest.activity.person;

import android.webkit.WebView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutWuyeActivity extends BaseActivity {
    WebView webView;
    /*页面初始化*/
    void initView() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("法律条款和服务协议");
        loadCopyrightText();
    }
    /**获取版权列表*/
    private void loadCopyrightText() {
        // The body nests the identity code under a params key, giving
        // {"params":{"identityCode":"YUCITEST"}}.
        JSONObject params = new JSONObject();
        JSONObject parent = new JSONObject();
        try {
            params.put("identityCode", "YUCITEST");
            parent.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String apiUrl = "http://app.community-service.example/sd/vapp/restapi/core/communty/queryCopyrightIntroductions";
        BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder().setUrl(apiUrl)
                .setTag(parent.toString());
        request.enqueue(new AboutWuyeLoadCallback(this), this);
    }
}
