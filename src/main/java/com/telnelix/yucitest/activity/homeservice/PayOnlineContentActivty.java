/*
 * Prepares an online payment for either the property fee (type 1) or the parking fee (any other
 * type) and hands it to ChoosePayActivity_. initView picks the title and shows the parking rows
 * only for parking payments. Each onResume reloads the stored user and address data and the
 * avatar. When a tenement or estate id is known, it requests the current pay information or the
 * estate's payment methods, whose callbacks fill the fields the pay button later checks. Clicks
 * start a car-type query, open a 3/6/9-month picker or go to the payment screen.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.ChoosePayActivity_;
import com.telnelix.yucitest.activity.person.OwnerDetailActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.CarParkType;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PayOnlineContentActivty extends BaseActivity{
    ImageView avatarView;
    TextView nameView;
    TextView addressView;
    TextView tipView;
    TextView pickTimeView;
    TextView amountView;
    TextView hintView;
    TextView noteView;
    TextView carTypeView;
    TextView monthsView;
    TextView payView;
    TextView totalView;
    RelativeLayout parkingLayout;
    RelativeLayout carTypeLayout;
    String villageId;
    /**
     * Rebuilt on every onResume from the four stored names, joined with no separator.
     */
    StringBuilder addressBuilder;

    List<CarParkType> carParkTypes;
    CarParkType selectedCarType;
    int selectedIndex;

    String userName;
    String villageName;
    String houseName;
    String plateName;
    String tenementName;
    String iconPath;
    String payKey;
    String houseId;
    String tenementId;
    /**
     * Starts at 3, matching the first option in the month picker. The pay button requires it to be
     * above 0.
     */
    int months = 3;  //月份，用于支付页面
    List<String> monthOptions = new ArrayList<>();
    /**
     * Set to 2 before the car-type query and to 1 before the month popup, recording which list was
     * asked for last.
     */
    int pickType = 1;

    int payType;
    String remark;
    float money;
    List<PayWayBean> payWays;
    UserPayMessage payMessage;
    String estateId;

    void initView(){
        // A missing extra defaults to 1, so the screen falls back to the property fee.
        payType = getIntent().getIntExtra("type", 1);
        setLeftButton(0, R.drawable.back);
        if(payType == 1){
            setCenterTitle("物业缴费");
            parkingLayout.setVisibility(View.GONE);
            carTypeLayout.setVisibility(View.GONE);
        }else{
            setCenterTitle("停车缴费");
            parkingLayout.setVisibility(View.VISIBLE);
            carTypeLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so stored profile changes show up and both requests
        // are sent again each time.
        super.onResume();
        userName = preferences.getString("name", "");
        villageName = preferences.getString("villageName", "");
        houseName = preferences.getString("houseName", "");
        plateName = preferences.getString("plateName", "");
        tenementName = preferences.getString("tenementName", "");
        villageId = preferences.getString("villageId", "");
        iconPath = preferences.getString("iconPath", "");
        // The default avatar shows while loading, on failure and for an empty stored path. Images
        // are cached in memory and on disk, and RGB_565 uses two bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_defaultavatar).showImageOnFail(R.drawable.ic_defaultavatar).showImageForEmptyUri(R.drawable.ic_defaultavatar).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(iconPath, avatarView, options);
        addressBuilder = new StringBuilder();
        addressBuilder.append(villageName);
        addressBuilder.append(houseName);
        addressBuilder.append(plateName);
        addressBuilder.append(tenementName);

        payKey = getLoginUserId();
        tenementId = preferences.getString("tenementId", "");
        houseId = preferences.getString("houseId", "");
        // Without a tenement id, only the name (if stored), an incomplete-profile notice and the
        // tip are shown, and no pay information is requested.
        if(tenementId.equals("")){
            if(!userName.equals("")){
                nameView.setText(userName);
            }
            addressView.setText("尚未完善个人信息,");
            tipView.setVisibility(View.VISIBLE);
        }else{
            nameView.setText(userName);
            addressView.setText(addressBuilder);
            tipView.setVisibility(View.GONE);
            JSONObject paramJson = new JSONObject();
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("tenement_id",tenementId);
                // payment_type is COMPAY_ followed by the type, for example COMPAY_2 for parking.
                // house_id is added only for the property fee.
                requestBody.put("payment_type","COMPAY_" + payType);
                if(payType == 1){
                    requestBody.put("house_id",houseId);
                }
                paramJson.put("params",requestBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new BaseRequest.RequestBuilder()
                    .setUrl("http://api.community.example/sd/vapp/restapi/estate/communtypayment/queryCommuntyPayInfoByTid")
                    .setTag(paramJson.toString()).enqueue(new PayMessageCallback(this), this);
        }

        estateId = preferences.getString("estateId", "");
        // The payment-method query does not depend on the tenement check; it runs whenever an
        // estate id is stored.
        if(!estateId.equals("")){
            JSONObject paramDataJson = new JSONObject();
            JSONObject paramContent = new JSONObject();
            try {
                paramContent.put("estateId", "" + estateId);
                paramDataJson.put("params", paramContent);
            }catch (JSONException e){
                e.printStackTrace();
            }
            new BaseRequest.RequestBuilder().setUrl("http://api.community.example/sd/vapp/restapi/estate/pay/queryEstatePaymentById")
                    .setTag(paramDataJson.toString())
                    .enqueue(new PayModeCallback(this), this);
        }
    }

    void onClick(View v){
        switch (v.getId()){
            case R.id.pay_pick_cartype:
                // Set even when the query is refused because the tenement id is missing.
                pickType = 2;
                if(tenementId.equals("")){
                    postToast("请先完善个人信息");
                }else{
                    JSONObject paramDataJson = new JSONObject();
                    JSONObject paramContent = new JSONObject();
                    try {
                        paramContent.put("village_id", villageId);
                        paramDataJson.put("params", paramContent);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    new BaseRequest.RequestBuilder().setUrl("http://api.community.example/sd/vapp/restapi/estate/park/queryParkingInfoList")
                            .setTag(paramDataJson.toString())
                            .enqueue(new CarParkTypeCallback(this), this);
                }
                break;
            case R.id.pay_pick_time:
                pickType = 1;
                // Cleared and refilled on every tap, so repeated taps never duplicate options.
                monthOptions.clear();
                monthOptions.add("3个月");
                monthOptions.add("6个月");
                monthOptions.add("9个月");
                showMonthPopup(pickTimeView);
                break;
            case R.id.pay_cashatonce:
                // A parking payment needs a car type first. Either type then needs a positive
                // month count and amount, loaded pay information and at least one payment method.
                if(payType == 2 && selectedCarType == null){  //选择停车类型
                    postToast("请选择停车类型");
                }else{
                    if(months <= 0 || payMessage == null || payWays == null || payWays.size() == 0 || money <= 0){
                        postToast("请检查各项，无效的提交");
                    }else{
                        Intent intent = new Intent();
                        // The method list is passed as Serializable, so its runtime list type must
                        // be serializable. money is widened from float to double, and type and
                        // payment_type repeat what the query used.
                        intent.putExtra("paymode", (Serializable) payWays);
                        intent.putExtra("money", (double) money);
                        intent.putExtra("type", payType == 1 ? "物业费" : "停车费");
                        intent.putExtra("month",months);
                        intent.putExtra("tenement_id", tenementId);
                        intent.putExtra("payment_type","COMPAY_" + payType);
                        intent.setClass(PayOnlineContentActivty.this, ChoosePayActivity_.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    void openOwnerDetail(){
        // Opens the owner detail screen with type 1 and an empty owner list.
        List<Object> people = new ArrayList<Object>();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("ownerlist", (Serializable) people);
        startActivityWithBundle(OwnerDetailActivity_.class, bundle);
    }

    void showMonthPopup(View v){
        View popup_month = LayoutInflater.from(PayOnlineContentActivty.this).inflate(
                R.layout.popup_contentview, null);
        ListView pop_month_lv = (ListView) popup_month.findViewById(R.id.pop_content_lv);
        pop_month_lv.setAdapter(new MonthAdapter());
        // A focusable popup at full width and content height, so back dismisses it. It drops down
        // below the tapped view.
        PopupWindow pop_month = new PopupWindow(popup_month, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The item listener receives both this activity and the popup instance.
        pop_month_lv.setOnItemClickListener(new CarParkPopupItemClickListener(this, pop_month));
        pop_month.setBackgroundDrawable(getResources().getDrawable(R.drawable.arc_backgroung_white));
        pop_month.showAsDropDown(v);

    }

    /**
     * Reads monthOptions live on every call. onClick refills that list and builds a new adapter
     * before each popup, so no data-change notification is needed.
     */
    private class MonthAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return monthOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return monthOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_lv_adapter, null);
            TextView textView = (TextView) view.findViewById(R.id.pop_lv_adater_tv);
            // position comes from the list view and is always below getCount, the current size of
            // monthOptions.
            textView.setText(monthOptions.get(position));
            return view;
        }
    }



}
