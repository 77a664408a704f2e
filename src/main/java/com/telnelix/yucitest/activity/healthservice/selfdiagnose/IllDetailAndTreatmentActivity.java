/*
 * Shows an illness together with its symptoms and treatments. Setup reads type and keyNo from the
 * intent and sends a queryIllDetailAndTreatment request, whose reply goes to
 * IllDetailAndTreatmentCallback. showIllDetailAndTreatment then fills the list, sets the
 * department text, sizes the list to its full height and enables item clicks. The more link opens
 * IllDetailActivity_ for the same illness.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.SymDetailAdapter;

public class IllDetailAndTreatmentActivity extends BaseActivity {
    ListView listView;
    TextView contentView;
    TextView moreView;
    TextView deptView;
    private SymDetailAdapter adapter;
    private String keyNo;
    String type ;
    /**
     * This is sent as the keyNo extra of the more link, converted to text.
     */
    int keyNumber;
    String keyName;
    String sectionName;
    void setupIllDetailAndTreatmentViews(){
        setCenterTitle("疾病与治疗方案");
        setLeftButton(0,R.drawable.back);
        setRightButton(0,R.drawable.home_normal,new IllDetailHomeListener(this));

        keyNo = getIntent().getStringExtra("keyNo");
        type = getIntent().getStringExtra("type");
        loadIllDetailAndTreatment(type, keyNo);
    }
    private void loadIllDetailAndTreatment(final String type,final String key_no){//根据key_no和type加载疾病信息、症状及治疗
        JSONObject params = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            params.put("cmd", "queryIllDetailAndTreatment");
            object.put("type", type);
            object.put("key_no", key_no);
            params.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(params.toString())
                .enqueue(new IllDetailAndTreatmentCallback(this),this);

    }
    void onMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // These extras match the keys IllDetailActivity_ reads. keyNo is sent as text, so
                // a keyNumber of 12 goes as "12".
                Intent intent = new Intent(this, IllDetailActivity_.class);
                intent.putExtra("type", type);
                intent.putExtra("keyNo", ""+keyNumber);
                intent.putExtra("keyName", keyName);
                startActivity(intent);
                break;
        }

    }

    //显示疾病和治疗方案中的疾病具体信息
    void showIllDetailAndTreatment(List<SymDetailBean> symDetailList, StringBuffer deptName){
        adapter = new SymDetailAdapter(this, symDetailList);
        listView.setAdapter(adapter);
        contentView.setText(deptName);
        if(!"".equals(sectionName) && sectionName != null) {
            deptView.setText(sectionName);
           deptView.setVisibility(View.VISIBLE);
        }
        // This runs after setAdapter, because the height is computed from the adapter just set.
        fixListViewHeight(listView);
        // Item clicks are wired only for a non-empty list; a null or empty list gets no listener.
        if(symDetailList!=null&&symDetailList.size()!=0) {
            listView.setOnItemClickListener(new IllDetailItemClickListener(this,symDetailList));
        }
    }
    //listview嵌套listview的解决方法和原理
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Every item is built fresh with no recycled view and measured unconstrained, so the sum
        // is the height all rows need together.
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        params.height = listView.getDividerHeight() * (listAdapter.getCount()-1) + totalHeight;

        listView.setLayoutParams(params);
    }

}
