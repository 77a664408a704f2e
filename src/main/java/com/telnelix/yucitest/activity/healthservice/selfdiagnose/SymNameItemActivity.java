/*
 * Lists the diseases that match the user's chosen symptoms. The user can switch between Western
 * (type "1") and Chinese (type "2") medicine, change the symptoms, or open a disease's detail.
 * setupSymNameViews reads sex, age, body part, symptom names and key numbers from the intent,
 * shows a summary and sends queryIllBySyms. showIllBySyms fills the RecyclerView and stores the
 * first disease as the search target. Changing symptoms sends querySymsByIll for that disease, and
 * showSymDetails shows the choices in a popup. The fields type, keyNo, selectedNames and canSearch
 * carry state between these steps.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.QueueIllBySymsBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DividerGridItemDecoration;
import com.telnelix.yucitest.view.PopupContainer;
import com.telnelix.yucitest.view.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SymNameAdapter;

public class SymNameItemActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener{

	PopupContainer popupContainer;

	RecyclerView recyclerView;

	ImageView homeView;

	TextView personView;

	TextView symptomView;

	Button modifyButton;

	Button searchButton;

	RadioButton xiyiRadio;

	RadioButton zhongyiRadio;


	SymNameAdapter symNameAdapter;

	private Button modifyConfirmButton;
	private TagsLayout tagsLayout;
	private View modifyView;
	
	private ArrayList<String> symNames = new ArrayList<String>();
	private ArrayList<String> symKeyNos = new ArrayList<String>();
	/**
	 * Starts empty; once the modify popup is opened it refers to the key-number list that the
	 * popup's tag listener fills, and later loads use it instead of symKeyNos.
	 */
	private ArrayList<String> selectedNames = new ArrayList<String>();//已选症状
	private List<SymDetailBean> symDetails = new ArrayList<SymDetailBean>();
	
	private String selectedSymNames = "";
	private String symPart;
	private String personInfo;
	String sex = "";
	int age;

	String keyNo;
	String keyName;
	String type = "1";
	/**
	 * True until a result arrives; showIllBySyms then sets it from whether any disease came back.
	 */
	private boolean canSearch = true;

	/**
	 * Must run after the views are bound. symNames from the intent must be non-null, and age falls
	 * back to AgeTipUpdater.defaultAge when the extra is missing.
	 */
	void setupSymNameViews() {

		setRightButton(0, R.drawable.home_normal, new SymNameItemCloseClickListener(this));

		sex = getIntent().getStringExtra("isMan");
		age = getIntent().getIntExtra("age", AgeTipUpdater.defaultAge);
		symPart = getIntent().getStringExtra("symPart");
		symNames = getIntent().getStringArrayListExtra("symNames");
		symKeyNos = getIntent().getStringArrayListExtra("symKeyNo");

		// Joins the names with "、": ["头痛", "发热"] becomes "头痛、发热".
		for (int i = 0; i < symNames.size(); i++) {
			if (selectedSymNames == "") {
				selectedSymNames = selectedSymNames + symNames.get(i).toString();
			} else {
				selectedSymNames = selectedSymNames + "、" + symNames.get(i).toString();
			}
		}

		// Only "M" counts as male; any other value shows 女 (female). Example: "M" and 30 give "男，
		// 30".
		if (sex.equals("M")) {
			personInfo = "男， " + age;
		} else {
			personInfo = "女， " + age;
		}
		
		personView.setText(personInfo);
		symptomView.setText("已选症状：" + selectedSymNames);

		popupContainer = new PopupContainer(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
		//设置动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		xiyiRadio.setOnCheckedChangeListener(this);
		zhongyiRadio.setOnCheckedChangeListener(this);


		// First load: type "1" and the key numbers from the intent, with age sent as a string.
		loadIllBySyms(type, symKeyNos, age+"", sex);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the button that becomes checked acts. It takes the title bar colour, the other
		// turns white, and the list reloads with the new type, using the symptoms picked in the
		// popup if any, else the original ones.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.rb_xiyi:
					xiyiRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
					zhongyiRadio.setTextColor(Color.WHITE);
					type = "1";
					if (selectedNames.size() == 0) {
						loadIllBySyms(type, symKeyNos, age+"", sex);
					} else {
						loadIllBySyms(type, selectedNames, age+"", sex);
					}
					break;
				case R.id.rb_zhongyi:
					xiyiRadio.setTextColor(Color.WHITE);
					zhongyiRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
					type = "2";
					if (selectedNames.size() == 0) {
						loadIllBySyms(type, symKeyNos, age+"", sex);
					} else {
						loadIllBySyms(type, selectedNames, age+"", sex);
					}
					break;
			}

		}
	}



		@Override
	public void onBackPressed() {
		// Back first closes an open popup; only when none is showing does it leave the screen.
		if (!popupContainer.isShowing()) {
			super.onBackPressed();
		} else {
			popupContainer.dismiss();
		}
	}

	void handleClick(View view) {
		switch (view.getId()) {

		// 左侧返回按钮
		case R.id.layout_left:
			finish();
			break;
		// keyNo here is the first disease from the latest non-empty result.
		case R.id.img_search://查询详细疾病信息及处方制定
			if (canSearch == true) {
				Intent intent = new Intent(this, IllDetailAndTreatmentActivity_.class);
				intent.putExtra("keyNo", keyNo);
				intent.putExtra("type", type);
				startActivity(intent);
			}else {
				postToast("无可查询的疾病");
			}

			break;

		// 修改症状
		case R.id.img_sym_modify:
			// Fresh lists on each opening; SymTagCheckListener fills them and the confirm listener
			// reads them.
			final ArrayList<String> selectedSymNames = new ArrayList<String>();//选中症状名称
			final ArrayList<String> selectedKeyNos = new ArrayList<String>();//选中症状key_no
			popupContainer.dismiss();
			modifyView = LayoutInflater.from(this).inflate(R.layout.modify_symptom_check_item, null);
			tagsLayout = (TagsLayout) modifyView.findViewById(R.id.tsl_tags);
			modifyConfirmButton = (Button) modifyView.findViewById(R.id.btn_modify);
			tagsLayout.setOnItemClickListener(new SymTagCheckListener(this, selectedSymNames, selectedKeyNos));

			// Aliases the list, so key numbers the tag listener adds also reach later
			// loadIllBySyms calls.
			selectedNames = selectedKeyNos; //修改已选症状，以便查询

			// The popup is shown only when showSymDetails receives a non-empty list.
			loadSymsByIll(type, keyNo, sex);

			modifyConfirmButton.setOnClickListener(new SymNameItemConfirmClickListener(this, selectedSymNames, selectedKeyNos));

			break;

		}
	}

	private void loadSymsByIll(String type, String key_no, String sex) {

		JSONObject params = new JSONObject();
		JSONObject jUrl=new JSONObject();
		try {
			// Builds {"cmd":"querySymsByIll","params":{"type":...,"key_no":...,"sex":...}} and
			// passes it as the request tag.
			jUrl.put("cmd", "querySymsByIll");
			params.put("type", type);
			params.put("key_no", key_no);
			params.put("sex", sex);
			jUrl.put("params", params);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
				.setTag(jUrl.toString())
				.enqueue(new SymDetailCallback(this),this);
	}

	void showSymDetails(ResponseBean<List<SymDetailBean>> details) {

		// A null response does nothing; an empty or null detail list shows the toast 无可选症状 (no
		// symptoms to choose).
		if (details != null) {
			List<SymDetailBean> list = details.getDetail();
			if (list != null && list.size() > 0) {
				tagsLayout.addTags(list, 1);
				popupContainer.show(modifyView);
			} else {
				postToast("无可选症状");
			}
		}
	}

	void loadIllBySyms(String type, ArrayList<String> selectedSym_no, String age, String sex) {

		JSONObject params = new JSONObject();
		JSONObject jUrl=new JSONObject();
		JSONArray jArray = new JSONArray();

		try {
			// Example: type "2", keys ["a","b"], age "30" and sex "M" give params
			// {"type":"2","key_no":["a","b"],"age":"30","sex":"M"}.
			jUrl.put("cmd", "queryIllBySyms");
			// 请求接口需要此参数type,1为西医，2为中医
			params.put("type", type);

			//存放症状检索接口中获得的每个症状的key_no
			for (int i=0; i<selectedSym_no.size(); i++) {
				jArray.put(selectedSym_no.get(i));
			}
			params.put("key_no", jArray);
			params.put("age", age);
			params.put("sex", sex);
			jUrl.put("params", params);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://medical.example:6080/as/HAMedicalService/medicalService/key")
				.setTag(jUrl.toString())
				.enqueue(new QueueIllBySymsCallback(this),this);
	}

	void showIllBySyms(List<QueueIllBySymsBean> illList) {
		// The adapter is replaced on every call, even for a null or empty list.
		symNameAdapter = new SymNameAdapter(this, illList);
		recyclerView.setAdapter(symNameAdapter);

		// With no diseases, canSearch goes false and keyNo keeps its earlier value, so search
		// shows a toast instead.
		if (illList != null && illList.size() != 0) {
			searchButton.setClickable(true);
			canSearch = true;
			keyNo = illList.get(0).getKEY_NO()+"";
			keyName = illList.get(0).getName();
			symNameAdapter.setGridItemListener(new QueueIllBySymsItemListener(this, illList));
		}else {
			canSearch = false;
		}


	}

}
