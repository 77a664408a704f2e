/*
 * Loads the herbal (中药) and patent-medicine (中成药) prescriptions for one key and shows them in two
 * lists. setupQueryPreViews reads keyNo and keyName from the intent and sets up the title bar. It
 * then calls loadPreDescription, which wraps the key in a queryPreDescription command and enqueues
 * it with a QueryPreDetailCallback. showPreDescription later fills both lists and wires their item
 * clicks. Both ListView fields must be assigned before setupQueryPreViews runs.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.BaseRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.HerbAdapter;
import adapter.PatentAdapter;

public class QueryPreDescriptionActivity extends BaseActivity {

    //中药处方列表
    ListView herbListView;

    //中成药处方列表
    ListView patentListView;

    private HerbAdapter herbAdapter;
    private PatentAdapter patentAdapter;

    private String keyNo;
    private String keyName;
    String type;

    void setupQueryPreViews() {

        keyName = getIntent().getStringExtra("keyName");
        keyNo = getIntent().getStringExtra("keyNo");
        keyName = getIntent().getStringExtra("keyName");

        setCenterTitle(keyName);
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.home_normal, new QueryPreCloseClickListener(this));
        // 加载处方
        loadPreDescription(keyNo);
    }


    /**
     * Example: keyNo "K1" gives the tag {"cmd":"queryPreDescription","params":{"key_no":"K1"}}; a
     * null keyNo leaves key_no out, since org.json drops a key put with a null value.
     */
    private void loadPreDescription(String keyNo) {

        /** 得到处方块 **/
        JSONObject params = new JSONObject();
        JSONObject jUrl = new JSONObject();
        try {

            jUrl.put("cmd", "queryPreDescription");
            params.put("key_no", keyNo);
            jUrl.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(jUrl.toString())
                .enqueue(new QueryPreDetailCallback(this), this);

    }

    /**
     * Both lists must be non-null. Each call builds new adapters, and an empty list gets no item
     * click listener.
     */
    void showPreDescription(List<TreatmentDescriptionData> herbList,
                            List<TreatmentDescriptionData> patentlist) {
        herbAdapter = new HerbAdapter(this, herbList);
        patentAdapter = new PatentAdapter(this, patentlist);

        herbListView.setAdapter(herbAdapter);
        patentListView.setAdapter(patentAdapter);

        if (herbList.size() != 0) {
            herbListView.setOnItemClickListener(new QueryPreHerbItemClickListener(this, herbList));
        }
        if (patentlist.size() != 0) {
            patentListView.setOnItemClickListener(new QueryPrePatentItemClickListener(this, patentlist));
        }

    }


}
