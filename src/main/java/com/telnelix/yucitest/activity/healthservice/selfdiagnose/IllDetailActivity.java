/*
 * Shows the detail page for one illness. Setup titles the screen, attaches a header holding the
 * name and section views, and sends a queryIllDetail request for the stored type and key, with the
 * reply going to IllDetailCallback. showIllDetail later fills the list and header. Setup needs
 * listView bound and keyNo and keyName already set, so it must run after views and extras are in
 * place.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.IllDetailContentData;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.IllDetailAdapter;

public class IllDetailActivity extends BaseActivity {
    TextView nameView;
    TextView sectionView;
    ListView listView;
    String keyNo;
    String keyName;
    /**
     * This is the request type used when the launching intent carries no "type" extra.
     */
    String type = "1";
    List<IllDetailContentData> contentList;
    void setupIllDetailViews(){
        setCenterTitle(keyName);
        setLeftButton(0,R.drawable.back);
        addIllDetailHeadView();
        loadIllDetail(type,keyNo);
    }
    /**
     * This runs during setup, before any adapter is set, because showIllDetail attaches the
     * adapter only once the reply arrives. It also supplies nameView and sectionView, which
     * showIllDetail writes to.
     */
    private void addIllDetailHeadView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_med_detail_headview,null);
        nameView = (TextView) view.findViewById(R.id.name_tv);
        sectionView = (TextView) view.findViewById(R.id.section_name) ;
        listView.addHeaderView(view);
    }
    private void loadIllDetail(final String type,final String key_no){//根据key_no加载疾病对应的具体信息
        JSONObject params = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            params.put("cmd", "queryIllDetail");
            object.put("type", type);
            object.put("key_no", key_no);
            params.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(params.toString())
                .enqueue(new IllDetailCallback(this),this);
    }
    //显示疾病信息
    void showIllDetail(List<IllDetailContentData> contentList, List<String> nameList, String sectionName){
        IllDetailAdapter adapter = new IllDetailAdapter(this,contentList);
        listView.setAdapter(adapter);
        // The section label changes only when the name is neither null nor empty; otherwise it
        // keeps its layout state.
        if(!"".equals(sectionName) && sectionName != null) {
            sectionView.setText(sectionName);
            sectionView.setVisibility(View.VISIBLE);
        }
        // Newlines are stripped and the names are joined with no separator, so ["Flu\n", "A"]
        // becomes "FluA". A null or empty list gives an empty name.
        StringBuffer name = new StringBuffer();
        if (nameList!=null&&nameList.size()!=0){
            for( String name2:nameList ){
                name.append(name2.replaceAll("\n", ""));
            }
        }
        nameView.setText(name.toString());
    }
}
