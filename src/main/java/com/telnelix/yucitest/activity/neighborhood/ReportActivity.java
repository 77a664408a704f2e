/*
 * Lets a user report a post by choosing a reason from a fixed list and writing a description. Each
 * row of reasons is a label with a flag, "1" for chosen and "0" otherwise. selectReason sets the
 * flags and the matching report code, submitReport checks the text, and postReport sends the post
 * id, code, text and estate id as JSON, with ReportCallback handling the reply.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.NeighborReportAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.home.ListViewHeights;

public class ReportActivity extends BaseActivity {

    /**
     * Id of the post being reported, taken from the launching intent.
     */
    String invitationId;

    Button submitBtn;

    ListView reasonList;

    EditText reportEdit;

    List<String[]> reasons;

    NeighborReportAdapter reasonAdapter;

    private HashMap<String, String> reasonCodes;

    /**
     * Code of the last tapped reason. It stays null until a row is tapped, and JSONObject.put then
     * leaves reportType out of the request.
     */
    private String reportType;

    void initViews() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("举报");
        reasons = new ArrayList<>();
        // The order here is the list's row order, so a tapped position indexes straight into
        // reasons.
        reasons.add(new String[]{"色情低俗", "0"});
        reasons.add(new String[]{"广告骚扰", "0"});
        reasons.add(new String[]{"政治敏感", "0"});
        reasons.add(new String[]{"暴力恐怖", "0"});
        reasons.add(new String[]{"侵犯政权", "0"});
        reasons.add(new String[]{"其他", "0"});
        reasonAdapter = new NeighborReportAdapter(context, reasons);
        reasonList.setAdapter(reasonAdapter);
        ListViewHeights.setListViewHeight(reasonList);
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Every flag is reset before the check, so the tapped row always ends as "1" and exactly one
     * reason is marked after each tap.
     */
    void selectReason(int position) {
        for (int pos = 0; pos < reasons.size(); pos++) {
            reasons.get(pos)[1] = "0";
        }
        String[] reason = reasons.get(position);
        reportType = getReasonCode(reason[0]);
        if (reason[1].equals("1")) {
            reason[1] = "0";
        } else {
            reason[1] = "1";
        }
        reasonAdapter.notifyDataSetChanged();
    }

    void submitReport() {
        String result = "";
        // A blank or whitespace-only description stops here with a toast, and nothing is sent.
        if (!reportEdit.getText().toString().trim().equals("") && reportEdit.getText().toString().trim() != null) {
            for (int i = 0; i < reasons.size(); i++) {
                String[] reason = reasons.get(i);
                if (reason[1].equals("1")) {
                    result += "--" + reason[0];
                }
            }
        } else {
            Toast.makeText(context, "请填写详细的举报信息", Toast.LENGTH_SHORT).show();
            return;
        }
        postReport();
    }

    void postReport() {
        JSONObject jsonArg = new JSONObject();
        JSONObject jsonParam = new JSONObject();
        String details = reportEdit.getText().toString();
        try {
            jsonParam.put("invitationId", invitationId);
            jsonParam.put("reportType", reportType);
            jsonParam.put("reportContent", details);
            jsonParam.put("reportSort", 1);
            jsonParam.put("comId", preferences.getString("estateId", ""));
            // The fields are nested under a "params" key, and the whole object is passed to the
            // request as its tag string.
            jsonArg.put("params", jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("http://api.portal.example/sd/vapp/restapi/social/invitationManager/addReport")
                .setTag(jsonArg.toString())
                .enqueue(new ReportCallback(this), this);
    }

    /**
     * Rebuilds the label-to-code map on each call; an unknown label returns null.
     */
    private String getReasonCode(String reason) {
        reasonCodes = new HashMap<>();
        reasonCodes.put("色情低俗", "REPORT_SEXY");
        reasonCodes.put("广告骚扰", "REPORT_ADVE");
        reasonCodes.put("政治敏感", "REPORT_REAC");
        reasonCodes.put("暴力恐怖", "REPORT_FORC");
        reasonCodes.put("侵犯政权", "REPORT_COPY");
        reasonCodes.put("其他", "REPORT_OTHER");
        return reasonCodes.get(reason);
    }

}
