/*
 * One screen that either edits a single shop text field or picks a main category, depending on the
 * type extra. Types 1 to 4 show the editor, prefilled with content, and a save button. Type 5
 * hides the editor, requests the category list and returns the category the user taps.
 * ShopNameActivity_ fills type, content and the view fields before it calls setupViews.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopNameActivity extends BaseActivity {

    String type;

    String content;

    EditText update_content;

    ListView business_list;

    LinearLayout clear ;

    /**
     * type must be non-null here because equals is called on it. Any value other than 1 to 4,
     * including 5, gets the category title.
     */
    void setupViews() {
        if(type.equals("1")){
            setCenterTitle("店铺名称");
        }else if(type.equals("2")){
            setCenterTitle("店铺公告");
        }else if(type.equals("3")){
            setCenterTitle("实体店地址");
        }else if(type.equals("4")){
            setCenterTitle("客服电话");
        }else{
            setCenterTitle("主营类目");
        }
        setLeftButton(0, R.drawable.back);

        // Only type 5 swaps the editor row for the category list. Every other value keeps the
        // editor, prefills it with content, focuses it and wires the clear and save listeners.
        if(type.equals("5")){
            loadCategories();
            li_update.setVisibility(View.GONE);
        }else{
            business_list.setVisibility(View.GONE);
            update_content.setText(content);
            update_content.requestFocus();

            clear.setOnClickListener(new ShopNameClearListener(this));
            setRightButton(R.string.save, 0, new ShopNameSaveListener(this));
        }
    }


    LinearLayout li_update;


    com.telnelix.yucitest.adapter.GoodsTypeAdapter categoryAdapter;

    List<GoodsType> goodsTypes;

    /**
     * Loads the goods categories.
     */
    private void loadCategories() {
        // The body has the shape {"params":{"parent":...}}. A JSONException is only printed, so
        // the request still goes out with whatever was added before the failure.
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("parent", "");
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is carried through setTag, and ShopNameGoodsTypeCallback receives the
        // reply together with this activity.
        new BaseRequest.RequestBuilder().setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productCategory/list").setTag(jsonObject.toString())
                .enqueue(new ShopNameGoodsTypeCallback(this), this);
    }


    /**
     * Returns the selected category to the parent activity.
     *
     * @param index The index of the selected goods category
     */
    void returnSelectedCategory(int index) {
        // index is the tapped list position. It is used directly against goodsTypes, so the rows
        // shown must follow the order of that list.
        String category_name = goodsTypes.get(index).getName();
        String category_id = goodsTypes.get(index).getId();

        Intent mIntent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("category_name", category_name);
        bundle.putString("category_id", category_id);
        bundle.putString("type", type);
        mIntent.putExtras(bundle);
        // Returns OK (-1) with the category name and id plus the original type, so the caller can
        // tell which field this answer belongs to.
        setResult(-1, mIntent);
        finish();

    }
}
