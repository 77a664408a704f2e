/*
 * Shows one parking record's fee detail and starts payment for it. The view fields, paymentType
 * and parkingBean are filled in from outside before showDetails runs. onClick then either opens
 * the payment popup or, once a duration is chosen and an estate id is stored, queries that
 * estate's payment methods and hands the response to ParkingFeePayCallback together with the
 * tenement id.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.mode.UserPayMessage;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.AvatarPopupWindow;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingFeeDetailActivity extends BaseActivity{
    TextView unitPriceTv;
    TextView comInfoTv;
    TextView durationTv;
    TextView totalPriceTv;
    TextView payTv;

    /**
     * Months chosen for payment. While it stays 0, tapping pay only shows a toast asking for a
     * duration.
     */
    int duration = 0;

    double parkingAmount;
    double unitPrice;


    String carNum;
    String paymentType;
    int position;
    UserPayMessage parkingBean;

    void showDetails(){
        setLeftButton(0, R.drawable.back);
        setCenterTitle(paymentType);
        // parkingBean must be non-null here. The unit price text is this amount formatted by
        // StringUtils, followed by the yuan suffix.
        parkingAmount = parkingBean.getParkinngAmount();
        unitPriceTv.setText(StringUtils.formatAmount(parkingAmount) + "元");
        // The community line joins the four stored names with no separator. A missing key adds an
        // empty string.
        comInfoTv.setText(preferences.getString("villageName", "") +  preferences.getString("houseName", "") + preferences.getString("plateName", "") + preferences.getString("tenementName", ""));
    }

    private void showPayPopup(){
        payPopup = new AvatarPopupWindow(ParkingFeeDetailActivity.this, popupListener, true);
        LinearLayout mainView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_parking_fee_detail,
                null);
        payPopup.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    AvatarPopupWindow payPopup;
    List<PayWayBean> payWayList;
    /**
     * Built at field initialisation, so the listener exists with this activity before any popup is
     * opened.
     */
    private View.OnClickListener popupListener = new ParkingFeeMonthListener(this);

    void onClick(View v){
        ViewUtils.disableTemporarily(v);
        switch (v.getId()){
            case R.id.duration_layout:
                showPayPopup();
                break;
            case R.id.pay_tv:
                String estateId = preferences.getString("estateId", "");
                String tenementId = preferences.getString("tenementId", "");
                // With no stored estate id, a pay tap does nothing at all, not even a toast.
                if(!estateId.equals("")){
                    if(duration == 0){
                        postToast("请选择缴费时长");
                    }else{
                        queryEstatePayment(estateId, tenementId);
                    }

                }
                break;
        }
    }

    /**
     * @Description 查询用户物业缴费方式
     * @param estateId  物业ID
     * @param tenementId 房间ID
     *
     */
    private void queryEstatePayment(String estateId,final String tenementId){
        // An empty estate id sends no request.
        if(!estateId.equals("")){
            JSONObject paramDataJson = new JSONObject();
            JSONObject paramContent = new JSONObject();
            // A JSONException is only printed, and the request below is still sent with whatever
            // was put before the failure.
            try {
                paramContent.put("estateId",estateId);
                paramDataJson.put("params",paramContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body travels as the tag string, {"params":{"estateId":...}}. tenementId is not
            // sent; it goes to the callback instead.
            new BaseRequest.RequestBuilder().setUrl("http://api.community.example/sd/vapp/restapi/estate/pay/queryEstatePaymentById")
                    .setTag(paramDataJson.toString()).enqueue(new ParkingFeePayCallback(this, tenementId), ParkingFeeDetailActivity.this);
        }
    }

}
