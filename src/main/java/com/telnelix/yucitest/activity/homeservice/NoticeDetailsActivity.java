/*
 * Loads one announcement by the "id" extra and turns it into HTML. loadDetail sends
 * {"params":{"id":...}} and passes the response to NoticeDetailCallback. buildContent puts a
 * centred title and the formatted creation date in front of the notice body.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.webkit.WebView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Notice;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogHost;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailsActivity extends BaseActivity {


    WebView webView;

    void setupViews(){
        setLeftButton(0, R.drawable.back);
        setCenterTitle("详情");

        Bundle extras = getIntent().getExtras();
        // Without extras no request is made, and the web view stays empty.
        if(extras !=null){
            String id = extras.getString("id");
            loadDetail(id,this);
        }

    }

    private void loadDetail(String id,DialogHost dialogHost) {
        JSONObject obj = new JSONObject();
        JSONObject j = new JSONObject();
        try {
            // The return inside the try leaves the whole method, so a null or empty id sends
            // nothing.
            if(StringUtils.isEmpty(id)){
                return;
            }
            obj.put("id",id);
            j.put("params",obj);
        } catch (JSONException e) {
            // After a JSONException the request is still sent, with whatever part of the JSON was
            // built.
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-portal.example/sd/vapp/restapi/estate/announceRec/queryAnnounceDetail")
                .setTag(j.toString())
                .enqueue(new NoticeDetailCallback(this),dialogHost);

    }

    /**
     * The title and body go into the HTML as they are, without escaping. createTime is turned into
     * text and shown in the year/month/day pattern given here.
     */
    String buildContent(Notice notice) {
        String title = "<p style=\"text-align:center;margin-top:20px;\">\n" +
                "\t<span style=\"line-height:15px;font-size:16px;color:#333333;\">"+notice.getTitle()+"</p>\n"+
                "<p style=\"text-align:center;\">\n" +
                "\t<span><span style=\"line-height:10px;font-size:14px;color:#999999;\">发布时间:  "
                +DateUtils.formatDateString(StringUtils.toText(notice.getCreateTime()),"yyyy年MM月dd日")+"</span></span>\n" +
                "</p>";
        String content = title+notice.getContent();
        return content;
    }


}
