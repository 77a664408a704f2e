/*
 * Shows a drug's description. Setup titles the screen with keyName, adds a header holding the name
 * view, and sends a queryDrugDescription request whose reply goes to MedDetailResponseCallback.
 * showMedDetail then joins the name parts into the header and lists the content entries through
 * IllDetailAdapter. listView, keyNo, type and keyName must all be set before setup runs.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.IllDetailContentData;
import com.telnelix.yucitest.mode.MedDetailData;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.IllDetailAdapter;

public class MedDetailActivity extends BaseActivity {
    private TextView nameView;
    ListView listView;
    String type ;
    String keyNo;
    String keyName;
    void setupMedDetailViews(){
        setCenterTitle(keyName);
        setLeftButton(0,R.drawable.back);
        setRightButton(0,R.drawable.home_normal,new MedDetailHomeListener(this));

        addMedDetailHeadView();
        // Unlike the sibling loaders, this one takes the key first and the type second, which
        // matches the order of this call.
        loadDrugDescription(keyNo,type);

    }
    private void loadDrugDescription(final String key_no,final String type){//根据key_no和type加载药品描述
        JSONObject params = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            params.put("cmd", "queryDrugDescription");
            object.put("type", type);
            object.put("key_no", key_no);
            params.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(params.toString())
                .enqueue(new MedDetailResponseCallback(this),this);
    }
    //显示药品描述信息
    void showMedDetail(MedDetailData medDetailData ){
        List<String> nameList = medDetailData.getNameList();
        StringBuffer strBuffer = new StringBuffer();
        // Newlines are dropped and the parts are joined directly, so ["Aspirin\n", "Tablets"]
        // gives "AspirinTablets". A null or empty name list leaves the header blank.
        if (nameList!=null&&nameList.size()!=0){
        for( String name:nameList ){
            strBuffer.append(name.replaceAll("\n",""));
        }
        }
        nameView.setText(strBuffer.toString());
        List<IllDetailContentData> contentList = medDetailData.getContentList();
        // The header was already added during setup, before this adapter is attached.
        IllDetailAdapter adapter = new IllDetailAdapter(this,contentList);
        listView.setAdapter(adapter);
    }
    /**
     * This must run after listView is bound and before any adapter is set on it. It also supplies
     * the nameView that showMedDetail writes to.
     */
    public void addMedDetailHeadView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_med_detail_headview,null);
        nameView = (TextView) view.findViewById(R.id.name_tv);
        listView.addHeaderView(view);
    }
}
