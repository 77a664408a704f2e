/*
 * Shows the user's family medicine chest as a paged, pull-to-refresh list with a first-run tip
 * overlay. A subclass binds refreshView and listView and then calls initViews, which wires the
 * listeners, builds the adapter over medicineList and requests the first page. Every list request
 * goes through loadList, which reads the page number and page size from refreshView. Header
 * refresh and onResume reset the page to 1. Deletes go out through deleteChests and come back to
 * onDeleteResult with the row position.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import adapter.FamilyMedicineAdapter;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthFamilyActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	PullToRefreshView refreshView;
	ListView listView;

	/**
	 * The adapter and the item listeners share this list and index it by row position, so changes
	 * to it reach the screen only after notifyDataSetChanged.
	 */
	List<FamilyMedicineChestPageListBean> medicineList = new ArrayList<>();
	FamilyMedicineAdapter adapter;
	
	private String userId = "";
	ImageView tipImage, sanTipImage;

	// Lets the long-click listener start the private delete request.
	static void callDeleteChests(HealthFamilyActivity activity, ArrayList<String> ids, int pos) {
		activity.deleteChests(ids, pos);
	}

	/**
	 * The null check lets this run before the views are bound; it stops both the header and footer
	 * spinners, whichever one started the request.
	 */
	void releaseRefresh() {
		if (refreshView != null) {
			refreshView.resetFooter();
			refreshView.resetHeader();
		}
	}

	void initViews() {
		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout_frg);
		emptyLayout.setOnLayoutClickListener(new RetryClickListener(this));

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setFocusable(false);
		refreshView.setClickable(false);

		// userId is empty when none is saved; it is still sent as the list owner id and passed to
		// the add screen.
		SharedPreferences sp = getSharedPreferences("ZHSQ", 0);
		userId = sp.getString("userId", "");
		tipImage = (ImageView) findViewById(R.id.img_tip);
		sanTipImage = (ImageView) findViewById(R.id.img_san_tip);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// setMargins takes pixels, so both tip images are pulled 25 pixels above their parent's
		// top edge.
		relativeParams.setMargins(0, -25, 0, 0);
		tipImage.setLayoutParams(relativeParams);
		sanTipImage.setLayoutParams(relativeParams);


		SharedPreferences preferences = getSharedPreferences("fristrun", Context.MODE_PRIVATE);
		// The default is true, so the first tip keeps showing until DismissTipClickListener writes
		// false.
		Boolean isFrist = preferences.getBoolean("isSoupon", true);
		if (isFrist) {
			tipImage.setVisibility(View.VISIBLE);
		} else {
			tipImage.setVisibility(View.GONE);
		}
		tipImage.setOnClickListener(new ToggleTipClickListener(this));

		sanTipImage.setOnClickListener(new DismissTipClickListener(this));
		adapter = new FamilyMedicineAdapter(context, medicineList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MedicineItemClickListener(this));
		
		listView.setOnItemLongClickListener( new HealthFamilyItemLongClickListener(this) );
		
		// On the first launch this request is followed by onResume's own page-1 request.
		loadList(userId, null);
	}

	void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;
		case R.id.layout_right:
			Intent intent = new Intent(HealthFamilyActivity.this, HealthFamilyAddActivity_.class);
			intent.putExtra("tempValue", "0");
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		case R.id.layout_scan:
			Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
			startActivity(openCameraIntent);
			break;
		}
	}

	private void loadList(String userId, PullToRefreshView view) {
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("cmd", "queryFamilyMedicineChestPageList");
			jsonObject.put("id", userId);
			// The page values come from refreshView, so callers set the page there before calling;
			// onHeaderRefresh, for example, sets 1 first.
			jsonObject.put("pageNo", String.valueOf(refreshView.getPage()));
			jsonObject.put("pageSize", String.valueOf(refreshView.getPerpage()));

			jsonParam.put("params", jsonObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		FamilyMedicineListCallback callBack = new FamilyMedicineListCallback(this);
		// The JSON command travels as the request tag; view is null for the loads from initViews
		// and onResume, and is the pulled view for gestures.
		new BaseRequest.RequestBuilder().setUrl("http://hl.example:6080/as/HRFamilyMedicineChestService/familyMedicineChestService/key").setTag(jsonParam.toString()).enqueue(callBack, this, view);
	}

	/**
	 * 删除药品
	 */
	private void deleteChests(ArrayList<String> ids, final int pos) {
		JSONObject jsonSubObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("cmd", "deleteChestList");
			// Each id becomes one array element, so two selected rows send a two-element "id"
			// array under params.
			for (int i = 0; i < ids.size(); i++) {
				jsonArray.put(ids.get(i));
			}
			jsonSubObject.put("id", jsonArray);

			jsonParam.put("params", jsonSubObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The callback is built with pos, the row index that onDeleteResult removes on success.
		FamilyMedicineDetailCallback callBack = new FamilyMedicineDetailCallback(this, pos);
		new BaseRequest.RequestBuilder().setUrl("http://hl.example:6080/as/HRFamilyMedicineChestService/familyMedicineChestService/key").setTag(jsonParam.toString()).enqueue(callBack, this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.setPage(1);
		loadList(userId, view);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadList(userId, view);
	}

	/**
	 * Only the exact text "Success!" counts as success; pos must still be a valid index into
	 * medicineList, or remove throws IndexOutOfBoundsException.
	 */
	void onDeleteResult(String result, int pos) {
		if (result.equals("Success!")) {
			postToast("删除成功");
			medicineList.remove(pos);
			adapter.notifyDataSetChanged();
		} else {
			postToast("删除失败");
		}
	}	

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the page makes a return from the add or edit screen reload the list from the
		// first page.
		refreshView.setPage(1);
		loadList(userId, null);
	}
}
