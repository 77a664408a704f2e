/*
 * Shows the shop's products with status UNSHELVE and lets the user put one on the shelf or open it
 * for editing. initActivity captures the GoodsManagementActivity and loads the list, and
 * UnshelvedListCallback installs the adapter. A row action sends an updateStatus request with
 * status SHELVE, answered by ShelveCallback. A RESULT_OK from the editor reloads the list through
 * ReloadUnshelvedCallback. All requests read businessId from the captured activity, so
 * initActivity must run first.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.adapter.CommodityAdapter;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.mode.Store;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.view.DialogHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未上架
 */
public class UnshelvedGoodsFragment extends BaseFragment implements CommodityAdapter.CommodityClickListener{
    ListView listView;

    CommodityAdapter adapter;
    /**
     * Starts empty; unlike ShelvedGoodsFragment, no adapter is bound until a list response
     * arrives.
     */
    List<CommodityList> products = new ArrayList<CommodityList>();

    private static Store store;

    /**
     * Returns the UnshelvedHouseFragment subclass, which binds the views, after storing s in the
     * static store field shared by all instances.
     */
    public static UnshelvedHouseFragment newInstance(Store s) {
        UnshelvedHouseFragment f = new UnshelvedHouseFragment();
        store = s;
        return f;
    }

    private GoodsManagementActivity managementActivity;

    void initActivity() {
        this.managementActivity = (GoodsManagementActivity)getActivity();
        loadUnshelvedProducts();
    }

    void editProduct(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("business_id", managementActivity.businessId);
        // position indexes products as currently held. Request code 101 is the code
        // UnshelvedHouseFragment routes back to handleActivityResult.
        bundle.putString("pruductSpuId", products.get(position).getId());
        startActivityForResultWithBundle(AddProductActivity_.class, 101, new Bundle[]{bundle});
    }

    public void loadUnshelvedProducts() {
        // Builds {"params":{"shop":businessId,"status":"UNSHELVE"}} as the request tag; a failed
        // put still sends what was built.
        JSONObject tagJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("shop", managementActivity.businessId);
            paramJson.put("status", "UNSHELVE");
            tagJson.put("params", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/list")
                .setTag(tagJson.toString())
                .enqueue(new UnshelvedListCallback(this, "正在加载中.."), (DialogHost) getActivity());
    }

    @Override
    public void onItemClick(View v) {
        // v's tag holds the product id. The tag sent is
        // {"params":{"products":[{"id":id,"status":"SHELVE"}]}}, and ShelveCallback gets v so it
        // can remove the matching product when the response arrives.
        JSONObject tagJson = new JSONObject();
        JSONObject productJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            productJson.put("id", v.getTag().toString());
            productJson.put("status", "SHELVE");
            List<JSONObject> jsonObjects = new ArrayList<>();
            jsonObjects.add(productJson);
            JSONArray jsonArray = new JSONArray(jsonObjects);
            paramJson.put("products", jsonArray);
            tagJson.put("params", paramJson);
            Logger.debug("返回值", "传递值" + tagJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/updateStatus")
                .setTag(tagJson.toString())
                .enqueue(new ShelveCallback(this, "正在加载中..", v), (DialogHost) getActivity());
    }

    /**
     * This queries UNSHELVE products, like loadUnshelvedProducts, but its callback,
     * ReloadUnshelvedCallback, also refreshes the activity's pages.
     */
    public void reloadShelvedProducts() {
        JSONObject json = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("shop", managementActivity.businessId);
            paramJson.put("status", "UNSHELVE");
            json.put("params", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("查询店铺商品参数:", json.toString());
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/list")
                .setTag(json.toString())
                .enqueue(new ReloadUnshelvedCallback(this, "正在加载中.."), (DialogHost) getActivity());
    }

    void handleActivityResult(int resultCode, Intent data) {
        // Only RESULT_OK reloads; a cancelled edit leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            reloadShelvedProducts();
        }
    }

}
