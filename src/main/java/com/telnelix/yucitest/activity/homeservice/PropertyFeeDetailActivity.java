/*
 * Property fee detail screen. It shows the unit price and due date from the launching extras and a
 * community label from preferences, lets the user choose a payment duration from discount options,
 * and starts the payment method lookup. initPage runs once the subclass has bound the views; it
 * renders the fee info and registers a receiver for the PARKING_FEE_ADD broadcast, which onDestroy
 * unregisters. A tap on the duration row fetches discounts once through DiscountQueryCallback and
 * shows them in an AvatarPopupWindow. The pay button needs estateId, a non-empty discount list,
 * selectedDuration above zero, unitPrice and endDate before queryEstatePayment sends the request
 * to PayWayQueryCallback.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.PropertyDiscountBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.AppHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.AvatarPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyFeeDetailActivity extends BaseActivity {

    TextView comInfoText;
    TextView unitPriceText;
    TextView endDateText;
    TextView durationText;
    TextView totalPriceText;

    /**
     * Filled from the intent extras by the subclass before the views are bound; each may be null
     * when its key is absent.
     */
    String unitPrice;
    String endDate;
    String paymentType;

    List<PayWayBean> payWays;
    List<PropertyDiscountBean> discounts;
    /**
     * Zero means no duration chosen; the pay button needs a value above zero, and the receiver
     * sets it back to zero.
     */
    int selectedDuration = 0;
    double amount;
    AvatarPopupWindow discountPopup;

    /**
     * Needs the text views to be bound, because showFeeInfo writes to them directly.
     */
    void initPage() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle(paymentType);
        showFeeInfo(unitPrice, endDate);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        parkingFeeReceiver = new ParkingFeeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.broadcast.PARKING_FEE_ADD");
        registerReceiver(parkingFeeReceiver, intentFilter);
    }

    /**
     * 显示缴费时长折扣选项
     */
    void showDiscountPopup(List<PropertyDiscountBean> discounts) {
        // A null or empty list shows a toast and no popup.
        if(null==discounts||discounts.size()==0){
            postToast("暂无缴费时长");
            return;
        }
        // The popup gets the shared item listener and the list, and is shown at the bottom centre
        // with zero offsets, anchored to a newly inflated copy of activity_parking_fee_detail.
        discountPopup = new AvatarPopupWindow(PropertyFeeDetailActivity.this,
                discountClickListener, true, discounts);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rt = (LinearLayout) inflater.inflate(R.layout.activity_parking_fee_detail,
                null);
        discountPopup.showAtLocation(rt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Built when the field is initialized and bound to this activity.
     */
    private AdapterView.OnItemClickListener discountClickListener = new DiscountItemClickListener(this);

    private void queryDiscounts(String villageId) {
        JSONObject params = new JSONObject();
        JSONObject parent = new JSONObject();
        try {
            // This body uses the key village_id, unlike the camel-case keys in the other requests.
            params.put("village_id", villageId);
            parent.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/communtypayment/queryDiscountSelect").setTag(parent.toString()).enqueue(new DiscountQueryCallback(this), this);
    }

    private void showFeeInfo(String unitPrice, String endDate) {
        String tips = "您的物业费于"+StringUtils.normalizeDate(endDate)+"到期,请及时缴费。";
        endDateText.setText(tips);
        if (unitPrice != null && unitPrice.length() > 0) {

            // Only null or empty text is skipped; text that is not numeric makes
            // Double.parseDouble throw NumberFormatException. For example "120.5" is shown as
            // formatMoney(120.5) followed by "元".
            unitPriceText.setText(StringUtils.formatMoney(Double.parseDouble(unitPrice)) + "元");
        }
        // The four preference values are joined with no separator, and a missing key adds nothing.
        comInfoText.setText(preferences.getString("villageName", "") + preferences.getString("houseName", "") + preferences.getString("plateName","") + preferences.getString("tenementName", ""));
    }

    void handleClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.duration_layout:
                // Without a unit price no duration can be chosen, so the request is never made.
                if(StringUtils.isEmpty(unitPrice)){
                    postToast("未配置物业费,请联系物业。");
                    return;
                }
                String villageId = preferences.getString("villageId", "");
                // Discounts are cached: null triggers a network query, and the receiver sets it
                // back to null to force a new fetch.
                if( discounts == null ){
                    queryDiscounts(villageId);
                }else{
                    showDiscountPopup(discounts);
                }

                break;
            case R.id.pay_tv:
                String communityId = preferences.getString("estateId", "");
                String tenementId = preferences.getString("tenementId", "");
                // A missing estate id returns silently, with no toast.
                if (communityId.equals("")) {
                    return;
                } else if (discounts == null || discounts.size() == 0||selectedDuration<=0) {
                    postToast("请选择缴费时长");
                    return;
                }else if(StringUtils.isEmpty(unitPrice)||StringUtils.isEmpty(endDate)){
                    postToast("未配置物业费,请联系物业。");
                    return;
                }
                // Returning here has the same effect as break, since nothing follows the switch.
                queryEstatePayment(communityId, tenementId);
                return;
        }
    }

    /**
     * 查询小区物业费缴费方式
     */
    private void queryEstatePayment(String communityId, String tenementId) {
        // Repeats the caller's guard so that the method holds on its own.
        if (communityId.equals("")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {

            object.put("estateId", communityId);
            jsonObject.put("params", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tenementId goes to the callback's constructor, not into the request body.
        new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/pay/queryEstatePaymentById").setTag(jsonObject.toString()).enqueue(new PayWayQueryCallback(this,tenementId), this);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initPage.
        unregisterReceiver(parkingFeeReceiver);
        super.onDestroy();
    }

    protected class ParkingFeeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras are ignored and leave the selection as it was.
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            // A missing "duration" extra reads as 0.
            int durationAdd = intent.getExtras().getInt("duration");
            // The selection is cleared whether or not the date can be advanced.
            selectedDuration = 0;
            if(!StringUtils.isEmpty(endDate)) {
                // The result replaces endDate; if it is null the field becomes null and the screen
                // is not redrawn.
                endDate = AppHelper.addMonthToDate(endDate, durationAdd);
                if (endDate != null) {
                    showFeeInfo(unitPrice, endDate);
                    durationText.setText("请选择");
                    totalPriceText.setText("");
                    // Clearing the cache makes the next tap on the duration row fetch the
                    // discounts again.
                    discounts = null;
                }
            }
        }

    }

    private ParkingFeeReceiver parkingFeeReceiver;
}
