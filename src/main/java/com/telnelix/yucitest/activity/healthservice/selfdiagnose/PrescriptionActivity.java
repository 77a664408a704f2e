/*
 * Shows the treatment prescriptions for one illness. Setup reads key_no and type from the intent,
 * titles the screen and sends a queryTreatmentDescription request, whose reply goes to
 * PrescriptionDetailCallback. showPrescription then lists the descriptions, enables item clicks
 * for a non-empty list and joins the summary lines into the content text.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.TreatmentDescriptionData;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.TreatmentDescriptionAdapter;

public class PrescriptionActivity extends BaseActivity {
    ListView listView;
    TextView contentView;
    private TreatmentDescriptionAdapter adapter;
    private String keyNo;
    String type;
    void setupPrescriptionViews() {
        // This activity reads the extra named "key_no", not the "keyNo" used by the other detail
        // screens.
        keyNo = getIntent().getStringExtra("key_no");
        type = getIntent().getStringExtra("type");
        setCenterTitle("治疗方剂");
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.home_normal, new PrescriptionCloseClickListener(this));
        loadTreatmentDescription(type, keyNo);
    }

    private void loadTreatmentDescription(final String type, final String key_no) {//加载某种疾病的治疗方案
        JSONObject params = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            params.put("cmd", "queryTreatmentDescription");
            object.put("type", type);
            object.put("key_no", key_no);
            params.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(params.toString())
                .enqueue(new PrescriptionDetailCallback(this), this);
    }
    //显示加载出来的治疗方案的信息
    void showPrescription(List<TreatmentDescriptionData> descriptionList,List<String> summaryList){
        // Each call replaces any earlier adapter with a new one built from this list.
        adapter = new TreatmentDescriptionAdapter(this,descriptionList);
        listView.setAdapter(adapter);
        // A null or empty list gets no click listener, so taps on it do nothing.
        if (descriptionList!=null&&descriptionList.size()!=0) {
            listView.setOnItemClickListener(new PrescriptionItemClickListener(this, descriptionList));
        }
        StringBuffer nameBuffer = new StringBuffer();
        // Each summary line loses its newlines and the lines are joined directly, so ["Rest\n",
        // "Fluids"] gives "RestFluids".
        for( String name : summaryList ){
            nameBuffer.append(name.replaceAll("\n",""));

        }
        contentView.setText(nameBuffer);
    }

}
