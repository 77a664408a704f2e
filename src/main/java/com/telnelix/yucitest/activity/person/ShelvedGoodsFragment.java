/*
 * Shows the shop's products with status SHELVE and lets the user add one, edit one or take one off
 * the shelf. initView binds a CommodityAdapter to products and starts the list request, and
 * ShelvedListCallback then replaces both. A row action sends an updateStatus request with status
 * UNSHELVE. A RESULT_OK from the editor reloads the list. Every request reads businessId from the
 * GoodsManagementActivity captured in initView, so initView must run first.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.CommodityAdapter;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.CommodityList;
import com.telnelix.yucitest.mode.Store;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已上架
 */

public class ShelvedGoodsFragment extends BaseFragment implements CommodityAdapter.CommodityClickListener {
    RelativeLayout saleLayout;

    ListView listView;

    CommodityAdapter adapter;
    /**
     * Starts as an empty list so the adapter made in initView has data before the first response;
     * the list callbacks later replace it.
     */
    List<CommodityList> products = new ArrayList<>();

    /**
     * Static, so one value is shared by all instances, and newInstance overwrites it on every
     * call.
     */
    private static Store store;

    /**
     * Returns a GoodsSaleFragment after storing s in the static store field.
     */
    public static GoodsSaleFragment newInstance(Store s) {
        GoodsSaleFragment f = new GoodsSaleFragment();
        store = s;
        return f;
    }

    private GoodsManagementActivity managementActivity;

    void initView() {
        this.managementActivity = (GoodsManagementActivity) getActivity();
        this.adapter = new CommodityAdapter(activity, products, 1, this);
        listView.setAdapter(adapter);
        loadShelvedProducts();
    }

    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.goods_manage_sale_rel:
                // Opens AddProductActivity_ with only the business id; request code 100 marks this
                // as a new product.
                Bundle bundle = new Bundle();
                bundle.putString("business_id", managementActivity.businessId);
                startActivityForResultWithBundle(AddProductActivity_.class, 100, new Bundle[]{bundle});
                break;
        }
    }

    void editProduct(int position) {
        // position indexes products as currently held, so it must match the adapter's rows.
        // Request code 101 marks an edit.
        Bundle bundle = new Bundle();
        bundle.putString("business_id", managementActivity.businessId);
        bundle.putString("pruductSpuId", products.get(position).getId());
        startActivityForResultWithBundle(AddProductActivity_.class, 101, new Bundle[]{bundle});
    }

    public void loadShelvedProducts() {
        // Builds {"params":{"shop":businessId,"status":"SHELVE"}} and hands it to BaseRequest as
        // the tag. If a put fails, the request still goes out with what was built.
        JSONObject tagJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("shop", managementActivity.businessId);
            paramJson.put("status", "SHELVE");
            tagJson.put("params", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/list")
                .setTag(tagJson.toString())
                .enqueue(new ShelvedListCallback(this, "正在加载中.."), (DialogHost) getActivity());
    }

    @Override
    public void onItemClick(View v) {
        // v's tag holds the product id. The tag sent is
        // {"params":{"products":[{"id":id,"status":"UNSHELVE"}]}}, a one-element array, and
        // OffShelfCallback is given v.
        JSONObject tagJson = new JSONObject();
        JSONObject productJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            productJson.put("id", v.getTag().toString());
            productJson.put("status", "UNSHELVE");
            List<JSONObject> jsonObjects = new ArrayList<>();
            jsonObjects.add(productJson);
            JSONArray jsonArray = new JSONArray(jsonObjects);
            paramJson.put("products", jsonArray);
            tagJson.put("params", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/updateStatus")
                .setTag(tagJson.toString())
                .enqueue(new OffShelfCallback(this, "正在加载中..", v), (DialogHost) getActivity());
    }

    /**
     * Same query as loadShelvedProducts but answered by CommodityListCallback; it is called when
     * the editor returns RESULT_OK.
     */
    public void reloadShelvedProducts() {
        JSONObject json = new JSONObject();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("shop", managementActivity.businessId);
            paramJson.put("status", "SHELVE");
            json.put("params", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/list")
                .setTag(json.toString())
                .enqueue(new CommodityListCallback(this, "正在加载中.."), (DialogHost) getActivity());
    }

    void handleActivityResult(int resultCode, Intent data) {
        // Both result handlers reload only on RESULT_OK, so a cancelled editor leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            reloadShelvedProducts();
        }
    }

    void handleAddResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            reloadShelvedProducts();
        }
    }
}
