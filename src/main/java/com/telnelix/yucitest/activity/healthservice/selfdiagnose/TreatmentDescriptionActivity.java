/*
 * Shows two medicine lists for one entry. initView reads the "key_no" and "keyName" extras, puts
 * keyName in the title bar with back and home buttons, and sends a queryTreatmentDescription
 * request whose reply goes to TreatmentDescriptionCallback. showTreatments binds xiyaoList to
 * westernList and zhongyaoList to chineseList.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.widget.ListView;

import adapters.TreatmentDrugAdapter;
import adapters.TreatmentFmuAdapter;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TreatmentDescriptionActivity extends BaseActivity {

    ListView chineseList;
    ListView westernList;
    private TreatmentFmuAdapter chineseAdapter;
    private TreatmentDrugAdapter westernAdapter;

    /**
     * Sent as the request's "type" parameter; initView sends the value held here, "1" unless
     * changed first.
     */
    String type = "1";

    private String keyNo;
    private String keyName;

    void initView() {
        keyNo = getIntent().getStringExtra("key_no");
        keyName = getIntent().getStringExtra("keyName");
        setCenterTitle(keyName);
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.home_normal, new TreatmentDescriptionHomeListener(this));
        requestTreatmentDescription(type, keyNo);
    }

    public void requestTreatmentDescription(String type, String keyNo) {
        JSONObject object = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "queryTreatmentDescription");
            object.put("type", type);
            object.put("key_no", keyNo);
            jsonObject.put("params", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON command travels as the request tag, as in the symptom screens' requests.
        new RequestBuilder().setUrl("http://api.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(jsonObject.toString())
                .enqueue(new TreatmentDescriptionCallback(this), this);
    }

    void showTreatments( List<TreatmentDescriptionData> xiyaoList,  List<TreatmentDescriptionData> zhongyaoList) {
        westernAdapter = new TreatmentDrugAdapter(this, xiyaoList);
        chineseAdapter = new TreatmentFmuAdapter(this, zhongyaoList);
        westernList.setAdapter(westernAdapter);
        chineseList.setAdapter(chineseAdapter);
        // Adapters are set even for null or empty lists, but a click listener is added only to a
        // list with at least one item; e.g. an empty zhongyaoList leaves chineseList without item
        // clicks.
        if (xiyaoList != null && xiyaoList.size() != 0) {
            westernList.setOnItemClickListener(new TreatmentDrugItemClickListener(this, xiyaoList));
        }

        if (zhongyaoList != null && zhongyaoList.size() != 0) {
            chineseList.setOnItemClickListener(new TreatmentFmuItemClickListener(this, zhongyaoList));
        }
    }
}
