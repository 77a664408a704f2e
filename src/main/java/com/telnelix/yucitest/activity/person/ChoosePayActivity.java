/*
 * Confirms and starts a fee payment with a chosen pay method. initPayView reads the pay-method
 * list from the "paymode" extra, marks the first entry as chosen, shows the amount and registers
 * for the result. selectPayWay swaps the chosen method along with its authCode and partner.
 * submitPayment builds the order details and hands them to PayOrder. On success, onPayFinished
 * posts a payment record with the returned order id.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.PayWayBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;

import app.adapter.PayWayAdapter;
import pay.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择付款方式
 */

public class ChoosePayActivity extends BaseActivity implements PayOrder.PayListener {
	TextView payButton;

	ListView payWayList;

	TextView priceTv;

	String tenementId;
	String paymentType;
	double money;
	int months;
	String payType;
	int position;
	String carNum;

	List<PayWayBean> payWays;
	PayOrder payRequester;
	/**
	 * Hold the chosen method's credentials. They start from the first entry and change with each
	 * selection.
	 */
	String authCode = "";
	String partner = "";

	void initPayView() {
		payRequester = new PayOrder(this);
		setCenterTitle("缴费确认");
		setLeftButton(0, R.drawable.back);

		payWays = (List<PayWayBean>) getIntent().getSerializableExtra(
				"paymode");

		// In checkedStates the chosen row's entry is false and every other row's entry is true.
		// Entry 0 starts as the chosen one.
		checkedStates.put("0", false);
		for (int i = 1; i < payWays.size(); i++) {
			checkedStates.put(String.valueOf(i), true);
		}
		payWayAdapter = new PayWayAdapter(this, payWays, checkedStates);
		payWayList.setAdapter(payWayAdapter);
		priceTv.setText("¥" + StringUtils.formatPrice(money));
		authCode = payWays.get(0).getAuthCode();
		partner = payWays.get(0).getPartner();

		payRequester.setPayListener(this);
	}

	void submitPayment() {
		String loginUserName = preferences.getString("username", "");
		String subject = "";
		String body = "";
		// The four values are joined in this order with no separators. A missing key adds nothing.
		String houseName = preferences.getString("villageName", "") + preferences.getString("houseName", "")
				+ preferences.getString("plateName", "") + preferences.getString("tenementName", "");
		// Only these two fee types fill subject and body. Any other type leaves both empty.
		if (payType.equals("物业费")) {
			body = houseName + payType + months + "个月" + loginUserName;
			subject = body;
		} else if (payType.equals("停车费")) {
			body = houseName + payType + months + "个月" + "(" + carNum + ")" + loginUserName;
			subject = body;
		}

		if (payWays != null && money > 0) {
			JSONObject json = new JSONObject();
			String userID = preferences.getString("userId", "");
			// With no stored user id, or with an amount of zero or less, nothing is sent and no
			// payment starts.
			if (!userID.equals("")) {

				String serialnumber = buildSerialNumber(userID);
				try {
					json.put("tenement_id", tenementId);
					json.put("payment_type", paymentType);
					json.put("duration", months + "");
					json.put("paymentWay", "支付宝");
					json.put("payUser", getLoginUserId());
					json.put("serialnumber", serialnumber);
					// money + "" gives Java's double form, so 120 becomes "120.0". Likewise months
					// 3 becomes "3".
					json.put("money", money + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				payRequester
						.setParams(subject, body, serialnumber, authCode, partner, money + "")
						.pay("http://app.community.example/sd/vapp/restapi/estate/communtypayment/zfbEstatePayNotify", json);
			}
		}
	}

	private String buildSerialNumber(String userID) {
		// The first 15 characters are the 10-digit month-to-second time followed by the start of a
		// random integer, and the user id is appended. For example, "0315142530" and 1234567890
		// give "031514253012345".
		String timestamp = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date()) + new Random().nextInt();
		String orderId = timestamp.substring(0, 15) + userID;
		return orderId;
	}

	private PayWayAdapter payWayAdapter;
	private int selectState = -1;
	private Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	void selectPayWay(int position) {
		authCode = payWays.get(position).getAuthCode();
		partner = payWays.get(position).getPartner();
		// Entry 0 is set true first so it stops being chosen, the new row is set false, and the
		// earlier choice, if any, goes back to true. For example, picking 2 then 1 leaves 1 false
		// and both 0 and 2 true.
		checkedStates.put("0", true);
		checkedStates.put(String.valueOf(position), false);
		if (selectState != -1) {
			checkedStates.put(String.valueOf(selectState), true);
		}
		selectState = position;
		payWayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPayFinished(Boolean result, String orderId) {
		if (result) {
			// The record is posted only for a successful payment covering at least one month.
			// orderId becomes its serialnumber.
			if (months > 0) {
				JSONObject json = new JSONObject();
				JSONObject json1 = new JSONObject();
				try {
					// carNum is sent only for parking fees.
					if (payType.equals("停车费")) {
						json1.put("carNum", carNum);
					}
					json1.put("tenement_id", tenementId);
					json1.put("payment_type", paymentType);
					json1.put("duration", months + "");
					json1.put("paymentWay", "支付宝");
					json1.put("payUser", getLoginUserId());
					json1.put("responsiblePerson", "");
					json1.put("serialnumber", orderId);
					json1.put("money", money + "");
					json.put("params", json1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new BaseRequest.RequestBuilder()
						.setUrl("http://app.community.example/sd/vapp/restapi/estate/communtypayment/communtyPaymentInfoMaintenance")
						.setTag(json.toString()).enqueue(new ChoosePayResponseCallback(this));
			}
		}
	}
}
