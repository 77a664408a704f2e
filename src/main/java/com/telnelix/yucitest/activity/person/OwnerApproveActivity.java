/*
 * Lists the houses linked to the current user in a swipe-menu, pull-to-refresh list and keeps the
 * stored default house in shared preferences up to date. setupApproveView runs after the views are
 * bound; it wires refresh, swipe-delete and the adapter, then loads page one. List responses go to
 * OwnerListCallback and deletions go to OwnerDeleteCallback. saveDefaultHouse writes the chosen
 * house's village, house, plate and tenement fields to the ZHSQ preferences and may broadcast
 * HOMEDATAREFRESH. Item taps and the add button open OwnerDetailActivity_, and any non-cancelled
 * return reloads the list with isAlert set.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.OwnerListBean;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.MySwipeMenuListView;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.PreferencesHelper;
import app.adapter.OwnerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主认证页面
 */

public class OwnerApproveActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    EmptyLayout ownerEmptyLayout;
    MySwipeMenuListView ownerListView;
    TextView addAddressView;
    com.telnelix.yucitest.view.PullToRefreshView ownerRefreshView;

    /**
     * Shared by reference with ownerAdapter and passed whole to the detail screen. The
     * Serializable casts in openOwnerDetail and openOwnerList hold while this is an ArrayList.
     */
    List<OwnerListBean> owners = new ArrayList<>();
    OwnerAdapter ownerAdapter;

    /**
     * Only read in this class. When true, saveDefaultHouse broadcasts HOMEDATAREFRESH even if no
     * houses were saved.
     */
    boolean needRefreshBroadcast;

    void setupApproveView(){
        setCenterTitle("业主认证");
        ownerEmptyLayout.setOnLayoutClickListener(new OwnerApproveRefreshClickListener(this));
        ownerRefreshView.setOnHeaderRefreshListener(this);
        ownerRefreshView.setOnFooterRefreshListener(this);

        OwnerApproveSwipeMenuCreator creator = new OwnerApproveSwipeMenuCreator(this);
        ownerListView.setMenuCreator(creator);
        ownerListView.setOnMenuItemClickListener(new OwnerDeleteSwipeListener(this));

        ownerAdapter = new OwnerAdapter(getApplicationContext(),owners);
        ownerListView.setAdapter(ownerAdapter);
        // The first load passes no refresh view and isAlert false.
        loadHouses(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED (0) triggers a reload with isAlert true. This
        // applies to returns from both request 100 and request 101.
        if(resultCode != 0){
           loadHouses(null, true);
        }
    }

    private void loadHouses(final PullToRefreshView view, boolean isAlert){

        // userId and comId default to empty strings when they are not stored.
        String userId = preferences.getString("userId","");
        String comId = preferences.getString("estateId", "");
        setLeftButton(0, R.drawable.back);

        JSONObject mainJsonObject = new JSONObject();
        JSONObject mainParams = new JSONObject();
        try {
            mainParams.put("userId", userId);
            mainParams.put("comId", comId);
            // Unlike the shop order request, the page is put here as a number under the key
            // current.
            mainParams.put("current", ownerRefreshView.getPage());
            mainJsonObject.put("params", mainParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/estate/userVillage/queryHouseListByUserId")
                .setTag(mainJsonObject.toString())
                .enqueue(new OwnerListCallback(this, isAlert), this, view);
    }

    void openOwnerDetail(int i) {
        Bundle bundle = new Bundle();
        // The detail screen gets the tapped house, the whole list and type 2 under request code
        // 100. openOwnerList sends type 1 and the list without a selected house under 101.
        bundle.putSerializable("owner",owners.get(i));
        bundle.putSerializable("ownerlist", (Serializable) owners);
        bundle.putInt("type", 2);
        startActivityForResultWithBundle(OwnerDetailActivity_.class,100,bundle);
    }

    void openOwnerList() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("ownerlist", (Serializable) owners);
        startActivityForResultWithBundle(OwnerDetailActivity_.class,101,bundle);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadHouses(view, false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to page 1 makes a pull-down reload from the first page.
        ownerRefreshView.setPage(1);
        loadHouses(view, false);
    }

    void deleteHouse(String houseId, final boolean isAlert){

        String userId = preferences.getString("userId","");
        String comId = preferences.getString("estateId", "");
        JSONObject mainJsonObject = new JSONObject();
        JSONObject mainParams = new JSONObject();
        try {
            // Sends the house id together with the user and community ids; OwnerDeleteCallback
            // handles the result.
            mainParams.put("id", houseId);
            mainParams.put("userId", userId);
            mainParams.put("comId", comId);

            mainJsonObject.put("params", mainParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/estate/userVillage/deleteHouseInformation")
                .setTag(mainJsonObject.toString())
                .enqueue(new OwnerDeleteCallback(this), OwnerApproveActivity.this);
    }

    void saveDefaultHouse(List<OwnerListBean> houses, boolean isDeleted){

        // Writes go to the same ZHSQ preference file that MyStoreActivity reads userId from, and
        // they take effect together at the commit below.
        SharedPreferences.Editor sp = context.getSharedPreferences("ZHSQ", MODE_PRIVATE).edit();
        if(houses!=null){
            // A null or empty list leaves the stored house fields unchanged.
            if (houses.size() > 0) {
                sp.putString("isPerfect", "YES");
                // Picks the last house whose isdefault is exactly "YES" and falls back to the
                // first house. For example, with flags [null, "YES", "NO", "YES"], index 3 is
                // chosen.
                OwnerListBean bean = houses.get(0);
                for (int i = 0; i < houses.size(); i++) {
                    if (houses.get(i).getIsdefault() != null
                            && houses.get(i).getIsdefault().equals("YES")) {
                        bean = houses.get(i);
                    }
                }
                sp.putString("villageId", bean.getVillageId());
                sp.putString("villageName", bean.getVillageName());
                sp.putString("houseName", bean.getHouseName());
                sp.putString("houseId", bean.getHouseId());
                sp.putString("plateName", bean.getPlateName());
                sp.putString("plateId", bean.getPlateId());
                sp.putString("tenementName", bean.getTenementName());
                sp.putString("tenementId",bean.getTenementId());
                sp.putString("service_tel", bean.getServiceTel());
                // The village id is also stored under village_Id through PreferencesHelper,
                // separately from the ZHSQ editor.
                PreferencesHelper.saveString(this,"village_Id",bean.getVillageId());
                sp.commit();

                // After a deletion, village_change is set to true and the home refresh broadcast
                // is sent.
                if(isDeleted){
                    PreferencesHelper.saveBoolean(this,"village_change",Boolean.valueOf(true));
                    Intent homeIntent = new Intent();
                    homeIntent.setAction("HOMEDATAREFRESH");
                    sendBroadcast(homeIntent);
                }
            }
        }

        // Independent of the list contents, this broadcast is sent whenever needRefreshBroadcast
        // is true, in addition to the one above.
        if(needRefreshBroadcast){
            Intent homeIntent = new Intent();
            homeIntent.setAction("HOMEDATAREFRESH");
            sendBroadcast(homeIntent);
        }
    }
}
