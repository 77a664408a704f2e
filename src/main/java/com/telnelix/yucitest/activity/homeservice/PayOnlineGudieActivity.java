/*
 * Entry screen that offers parking payment, property fee payment and a further item. A click on
 * either payment option is gated on the "isPerfect" preference: "NO", which is also the default
 * when the key is absent, opens UnauthDialogActivity_. Any other value reads tenementId and posts
 * a JSON body of the form {"params":{"tenementId":...}} whose reply goes to a callback built with
 * this activity. The third item shows a dialog that cannot be cancelled and schedules
 * DismissDialogTask for 2000 ms later. The subclass binds the views, wires handleClick and calls
 * setupToolbar.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOnlineGudieActivity extends BaseActivity {

    /**
     * Assigned by the subclass in onViewChanged and null until then.
     */
    TextView parkButton;
    TextView propertyButton;


    void setupToolbar() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("在线缴费");
    }

    void handleClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.pay_park:
                // Only the exact string "NO" or a missing key blocks; any other stored value goes
                // on to the request.
                if (preferences.getString("isPerfect", "NO").equals("NO")) {
                    startActivityWithBundle(UnauthDialogActivity_.class);
                } else {
                    // Kept in the field as well; a missing key gives an empty string, and the
                    // request is still sent with it.
                    tenementId = preferences.getString("tenementId", "");
                    queryParkingInfo(tenementId);
                }

                break;
            case R.id.pay_property:
                if (preferences.getString("isPerfect", "NO").equals("NO")) {
                    startActivityWithBundle(UnauthDialogActivity_.class);
                } else {
                    tenementId = preferences.getString("tenementId", "");
                    queryPropertyFee(tenementId);
                }

                break;
            case R.id.more_tv:
                showLoading();
                break;
        }
    }

    private void queryParkingInfo(String tenementId) {
        // A JSONException from put is only logged, and the request is still sent with whatever was
        // built.
        JSONObject parms = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            parms.put("tenementId", tenementId);
            jsonObject.put("params", parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized JSON goes through setTag; enqueue gets the callback and this activity.
        new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/communtypayment/queryParkingInfoList").setTag(jsonObject.toString()).enqueue(new ParkingFeeQueryCallback(this), this);
    }

    private void queryPropertyFee(String tenementId) {
        JSONObject parms = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            parms.put("tenementId", tenementId);
            jsonObject.put("params", parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/communtypayment/queryCondofeePirce").setTag(jsonObject.toString()).enqueue(new PropertyFeeQueryCallback(this), this);
    }

    private void showLoading() {
        // getLoadingDialog never returns null, so the only real check is that the dialog is not
        // already showing.
        if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
        // Each call posts its own dismiss task, so two quick taps schedule two tasks. The Handler
        // binds to the calling thread's Looper, which here is the UI thread of the click.
        new Handler().postDelayed(new DismissDialogTask(this), 2000);
    }

    private Dialog dialog;

    /**
     * Builds one dialog per activity on first use and reuses it afterwards; back and outside
     * touches cannot close it, so the delayed task is what closes it.
     */
    final Dialog getLoadingDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogTheme);
            dialog.setContentView(R.layout.dialog_development);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * The most recent tenement id read from preferences in handleClick.
     */
    private String tenementId;

}
