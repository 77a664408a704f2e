/*
 * Two-page screen for one body part: a symptom page of selectable tags and an illness list, held
 * in a view pager and switched by two radio buttons. initView reads symKey, keyNo, isMan and age
 * from the intent and turns isMan into the "M"/"F" sex string. It then inflates both pages and
 * enqueues two requests to the same endpoint, querySymByPart and queryIllByPart, each described by
 * a JSON command sent as the request tag. The symptom reply goes to SymptomItemDataCallback; the
 * illness tab shows dataBeans, which this class only reads.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import adapters.IllAdapter;
import adapters.PageAdapter;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.DataBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.view.AgainstSlideViewPager;
import com.telnelix.yucitest.view.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SymptomCheckItemActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    ImageView homeImage;

    RadioButton symptomRadio;
    RadioButton illRadio;
    TextView titleRightText;
    AgainstSlideViewPager viewPager;

    private List<View> pageViews = new ArrayList<>();

    private View symptomView;
    private View illView;

    LinearLayout moreLayout;
    private ListView illList;
    private IllAdapter illAdapter;
    List<DataBean> dataBeans;
    private TagsLayout tagsLayout;
    private int age;
    String symKey;
    String keyNo;

    private int isMan = 2;//1-女;2-男

    String sex = "";//F-女；M-男

    /**
     * Passed to SymNameItemActivity_ as "symNames" and "symKeyNo"; while selectedNames is empty
     * that launch is refused.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    ArrayList<String> selectedKeyNos = new ArrayList<>();

    void initView() {
        symKey = getIntent().getStringExtra("symKey");
        keyNo = getIntent().getStringExtra("keyNo");
        isMan = getIntent().getIntExtra("isMan", 2);
        // Any isMan other than 2 yields "F".
        if (isMan == 2) sex = "M";
        else sex = "F";
        age = getIntent().getIntExtra("age", AgeTipUpdater.defaultAge);
        symptomRadio.setOnCheckedChangeListener(this);
        illRadio.setOnCheckedChangeListener(this);

        // Both pages are inflated without a parent and reach the screen only through PageAdapter;
        // list order fixes index 0 as the symptom page and 1 as the illness page, matching
        // setCurrentItem in onCheckedChanged.
        symptomView = LayoutInflater.from(this).inflate(R.layout.layout_symptom_check_item, null);
        illView = LayoutInflater.from(this).inflate(R.layout.layout_ill, null);
        illList = (ListView) illView.findViewById(R.id.lv_ill);
        tagsLayout = (TagsLayout) symptomView.findViewById(R.id.tsl_tags);
        moreLayout = (LinearLayout) symptomView.findViewById(R.id.img_more);
        pageViews.add(symptomView);
        pageViews.add(illView);
        PageAdapter pageAdapter = new PageAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);


        tagsLayout.setOnItemClickListener(new SymptomCheckTagSelectListener(this));
        moreLayout.setOnClickListener(new SymptomCheckItemRetryListener(this));

        // The two requests are enqueued back to back without waiting, so their callbacks may
        // arrive in either order.
        requestSymptomsByPart(symKey, keyNo, sex);
        // Page type "1" is fixed here; age is sent as a string, e.g. 30 becomes "30".
        requestIllByPart("1", symKey, keyNo, "" + age, sex);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_sympton:
                    symptomRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
                    illRadio.setTextColor(Color.WHITE);
                    titleRightText.setVisibility(View.VISIBLE);
                    homeImage.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0,false);
                    break;
                case R.id.rb_ill:
                    symptomRadio.setTextColor(Color.WHITE);
                    illRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
                    titleRightText.setVisibility(View.GONE);
                    homeImage.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1,false);
                    // The illness list is rebuilt from the current dataBeans on every switch to
                    // this tab, so data that arrived later is shown then.
                    showIllList(dataBeans);
                    break;
            }
        }
    }


    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;

            case R.id.tv_title_right:
                Intent nameIntent = new Intent(this, SymNameItemActivity_.class);
                nameIntent.putExtra("age", age);
                // Unlike the int "isMan" this activity receives, the extra sent on under that key
                // is the "M"/"F" sex string.
                nameIntent.putExtra("isMan", sex);
                nameIntent.putExtra("symPart", keyNo);
                nameIntent.putStringArrayListExtra("symNames", selectedNames);
                nameIntent.putStringArrayListExtra("symKeyNo", selectedKeyNos);
                // The intent is built first but only started when at least one symptom is
                // selected; otherwise a short toast asks the user to choose a symptom.
                if (selectedNames.size() == 0) {
                    Toast.makeText(this, "请选择症状", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(nameIntent);
                }
                break;

            case R.id.img_home:
                finish();
                startActivity(new Intent(this, HomeActivity_.class));
                break;
        }
    }

    private void requestIllByPart(String type, String key_no, String skeyNo, String age, String sex) {

        JSONObject object = new JSONObject();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cmd", "queryIllByPart");

            object.put("type", type);
            object.put("partid", key_no);
            object.put("spartid", skeyNo);
            object.put("age", age);
            object.put("sex", sex);

            jsonObject.put("params", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://api.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(jsonObject.toString())
                .enqueue(new SymptomCheckIllDateCallback(this), this);
    }

    private void requestSymptomsByPart(String key_no, String skeyNo, String sex) {

        JSONObject object = new JSONObject();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cmd", "querySymByPart");
            object.put("partid", key_no);
            object.put("spartid", skeyNo);
            object.put("sex", sex);
            jsonObject.put("params", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://api.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(jsonObject.toString())
                .enqueue(new SymptomItemDataCallback(this), this);
    }

    /**
     * A null response, or a null or empty detail list, leaves the tags as they were; otherwise the
     * items are added to tagsLayout with the argument 1.
     */
    void showSymptoms(ResponseBean<List<SymDetailBean>> response) {
        if (response != null) {
            List<SymDetailBean> detail = response.getDetail();

            if (detail != null && detail.size() > 0) {
                tagsLayout.addTags(detail, 1);
            }
        }
    }

    /**
     * Builds the same params as requestSymptomsByPart under cmd "querySymMoreByPart" and routes
     * the reply to SymptomItemDataRetryCallback instead.
     */
    void requestMoreSymptoms(String key_no, String skeyNo, String sex) {

        JSONObject object = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", "querySymMoreByPart");
            object.put("partid", key_no);
            object.put("spartid", skeyNo);
            object.put("sex", sex);
            jsonObject.put("params", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://api.example:6080/as/HAMedicalService/medicalService/key")
                .setTag(jsonObject.toString())
                .enqueue(new SymptomItemDataRetryCallback(this), this);
    }

    private void showIllList(List<DataBean> dataBeans) {
        illAdapter = new IllAdapter(this, dataBeans);
        illList.setAdapter(illAdapter);
        illList.setOnItemClickListener(new SymptomCheckItemClickListener(this));
    }

}
