/*
 * Shows one Guide as HTML in a WebView: a centred title, a publish date formatted as yyyy年MM月dd日
 * from the normalized update time, and then the guide content. The subclass fills guide from the
 * extras and binds webView before it calls initPage.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.webkit.WebView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Guide;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;

public class ServiceGuideDetailActivity extends BaseActivity {

    WebView webView;

    Guide guide;

    void initPage() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("详情");
        // With no guide, only the toolbar is set up and the WebView stays empty.
        if (guide != null) {
            WebViewUtils.configureWebView(webView);
            String htmlData = buildHtml(guide);
            htmlData = WebViewUtils.fitImages(htmlData);
            // Loaded with no base URL, so relative links in the content have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, htmlData,
                    "text/html", "utf-8", null);
        }
    }
    private String buildHtml(Guide guide) {
        // The title and content go into the markup unescaped, so any HTML they contain is rendered
        // as it stands.
        String model = "<p style=\"text-align:center;margin-top:20px;\">\n" +
                "\t<span style=\"line-height:15px;font-size:16px;color:#333333;\">" + guide.getTitle() + "</p>\n" +
                "<p style=\"text-align:center;\">\n" +
                "\t<span><span style=\"line-height:10px;font-size:14px;color:#999999;\">发布时间:  "+
                DateUtils.formatDateString(StringUtils.normalizeDate(guide.getUpdateTime()),"yyyy年MM月dd日")+"</span></span>\n" +
                "</p>"+guide.getContent();
        return model;

    }
}
