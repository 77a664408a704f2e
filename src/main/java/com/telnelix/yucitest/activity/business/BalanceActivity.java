/*
 * Drives the order-confirmation screen: it shows a ConfirmOrder taken from the launching intent,
 * lets the user change delivery address, payment method and remarks, and submits the order.
 * initPage must run after the view fields are bound; it fills the summary and starts loading the
 * shop's payment methods. The address and remark editors report back through onActivityResult with
 * request codes 100 and 101, updating the delivery fields and the order remarks that submitOrder
 * later reads. Network replies go to callback objects that receive this activity, and several
 * fields are package-visible.
 */
package com.telnelix.yucitest.activity.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.LeaveWordsActivity_;
import com.telnelix.yucitest.activity.person.PickAdressActivity_;
import com.telnelix.yucitest.adapter.OrderSkuAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductOrderSku;
import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.NoScrollListView;
import com.telnelix.yucitest.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceActivity extends BaseActivity {

    ScrollView scrollView;
    //姓名
    TextView contacterNameTv;
    //收获地址栏
    LinearLayout addressLayout;
    //收获地址信息
    TextView addressInfoTv;
    //联系方式
    TextView contacterPhoneTv;
    //支付栏目
    LinearLayout payLayout;
    //支付方式
    TextView payTypeTv;
    //备注信息
    TextView leaveWordsTv;

    //商品List
    NoScrollListView productListView;
    //余额抵扣
    TextView usedBalanceTv;
    //运费
    TextView freightTv;
    //商品金额
    TextView productAmountTv;
    //总价
    TextView totalPriceTv;
    //优惠费
    TextView discountTv;

    TextView submitTv;

    /**
     * Set from the launching intent's shopId extra before initPage runs; sent as the shop in both
     * the payment-list and submit requests.
     */
    String shopId;
    /**
     * Read from the intent in initPage, later given the remarks returned by the editor, and read
     * again when the order is submitted.
     */
    ConfirmOrder confirmOrder;
    /**
     * Address id sent on submit; starts from the ConfirmOrder and is replaced when an address is
     * picked.
     */
    private String deliveryAddressId;
    /**
     * Display text of the chosen address; while it is empty, submission is refused.
     */
    private String deliveryAddress;
    /**
     * Options offered in the payment picker; this class never assigns it, so while it is null or
     * empty, tapping the payment row requests the list again.
     */
    List<ShopPayment> shopPayments;
    /**
     * Starts as the order's own payment, if it has one; while it is null, submission is refused.
     */
    ShopPayment selectedPayment;
    private List<String> paymentNames;

    /**
     * Expects the launching intent to carry extras, because getExtras is dereferenced directly.
     * Scrolls to the top and fills the summary before requesting payment methods without a dialog.
     */
    void initPage() {
        scrollView.smoothScrollTo(0, 0);
        confirmOrder = (ConfirmOrder) getIntent().getExtras().getSerializable("confirmOrder");
        setLeftButton(0, R.drawable.back);
        setCenterTitle("确认订单");

        submitTv.setText("确认下单");

        showOrderInfo();
        loadShopPayments(false);
    }

    private void showOrderInfo() {
        if (confirmOrder != null) {
            deliveryAddress = confirmOrder.getDeliveryAddress();
            deliveryAddressId = confirmOrder.getDeliveryAddressId();
            // Shows a choose-address prompt instead of a blank line when the order has no address
            // yet.
            addressInfoTv.setText(TextUtils.isEmpty(deliveryAddress) ? "请选择收货地址" : deliveryAddress);
            contacterNameTv.setText(confirmOrder.getContacterName());
            contacterPhoneTv.setText(confirmOrder.getContacterPhone());
            paymentNames = new ArrayList<>();
            if (confirmOrder.getShopPayment() != null) {
                selectedPayment = confirmOrder.getShopPayment();
                // Leaves the payment label untouched when the payment has no name.
                if (selectedPayment != null
                        && selectedPayment.getName() != null) {
                    payTypeTv.setText(selectedPayment.getName());
                }
            }
            productListView.setAdapter(new OrderSkuAdapter(context, confirmOrder.getProductOrderSkus()));
                // The item subtotal is rebuilt from the pay amount: pay minus freight plus balance
                // used, so 95 − 10 + 5 gives 90.
                productAmountTv.setText("\u00a5" + StringUtils.formatPrice(confirmOrder.getPayAmount().doubleValue()
                        - confirmOrder.getFreight() + confirmOrder.getUsedBalance()));
                freightTv.setText("\u00a5" + StringUtils.formatPrice(confirmOrder.getFreight()));
                usedBalanceTv.setText("\u00a5" + StringUtils.formatPrice(confirmOrder.getUsedBalance()));
                totalPriceTv.setText("\u00a5" + StringUtils.formatPrice(confirmOrder.getPayAmount().doubleValue()));
                // The discount shown is the balance used, the same figure as the deduction line.
                discountTv.setText("已优惠 \u00a5" + StringUtils.formatPrice(confirmOrder.getUsedBalance()));
        }
    }

    /**
     * Dispatches on the view id; ViewUtils.beforeClick runs first for every click.
     */
    void onViewClick(View v) {
        ViewUtils.beforeClick(v);
        switch (v.getId()) {
            case R.id.addressLiner:
                Bundle bundleAddress = new Bundle();
                bundleAddress.putInt("type", 1);
                // Request code 100 routes the picker's result to the address branch of
                // onActivityResult; the bundle carries type 1 to the picker.
                startActivityForResultWithBundle(PickAdressActivity_.class, 100, bundleAddress);
                break;
            case R.id.payLiner:
                //实现点击paytype显示 菜单选择框
                if (shopPayments != null && shopPayments.size() > 0) {
                    // Every entry starts unselected; the current choice is passed separately as
                    // the dialog's selected name, falling back to the online-payment label when
                    // nothing is chosen.
                    List<Map<String, Object>> commonList = new ArrayList<Map<String, Object>>();
                    for (ShopPayment payment : shopPayments) {
                        Map<String, Object> item = new HashMap<String, Object>();
                        item.put("name", payment.getName());
                        item.put("isSelected", false);
                        commonList.add(item);
                    }
                    SelectDialog d = new SelectDialog(
                            context, commonList, "支付方式",
                            selectedPayment == null ? "在线支付" : selectedPayment.getName()
                    );
                    d.showSelectDialog().setOnSelectListener(new PaymentPickerListener(this));
                } else {
                    // No options are loaded yet, so they are requested again, this time with the
                    // dialog flag set.
                    loadShopPayments(true);
                }
                break;
            case R.id.leaveWordsTv:
                Bundle bundle = new Bundle();
                // Passes the current remarks so the editor opens with them; request code 101
                // routes its result back.
                bundle.putString("leaveWords", leaveWordsTv.getText().toString());
                startActivityForResultWithBundle(LeaveWordsActivity_.class, 101, bundle);
                break;
            case R.id.submitTv:
                // The address is checked before the payment, so when both are missing only the
                // address toast appears.
                if (TextUtils.isEmpty(deliveryAddress)) {
                    postToast("请选择收货地址");
                    return;
                }
                if (selectedPayment == null) {
                    postToast("请选择支付方式");
                } else {
                    submitOrder();
                }
                break;
        }
    }

    //获取支付方式 和 支付方式 id
    private void loadShopPayments(boolean showDialog) {
        // Sends {params:{shop}} as the request tag; the showDialog flag goes to
        // PaymentMethodsCallback together with this activity.
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("shopId", shopId);
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.backend.example/sd/vapp/restapi/ebusiness/shopPayment/list")
                .setTag(all.toString())
                .enqueue(new PaymentMethodsCallback(this, showDialog));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled: code 100 replaces the address fields, code 101 the
        // remarks, and null data is ignored in both cases. super runs afterwards in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    AddressInfo address = (AddressInfo) data.getExtras().getSerializable("address");
                    // Kept as a string because submitOrder sends it as deliveryAddress.
                    deliveryAddressId = address.getId() + "";
                    // The display address joins province, city, area and street with no separator.
                    deliveryAddress = address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress();
                    contacterNameTv.setText(address.getName());
                    contacterPhoneTv.setText(address.getPhone());
                    addressInfoTv.setText(deliveryAddress);
                }
            } else if (requestCode == 101 && data != null) {
                leaveWordsTv.setText(data.getStringExtra("leaveWords"));
                // Also written into the ConfirmOrder, because submitOrder reads the remarks from
                // there rather than from the text view.
                confirmOrder.setLeaveWords(data.getStringExtra("leaveWords"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The submit click has already checked that an address text is present and selectedPayment is
     * non-null. Builds {params:{userId, shop, deliveryAddress, shopPayment, leaveWords, products}}
     * and sends empty distribution and coupon values.
     */
    private void submitOrder() {
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Each SKU becomes {product: sku id, purchaseNum}, both as strings; an order with two
            // SKU lines yields two array objects.
            for (ProductOrderSku sku : confirmOrder.getProductOrderSkus()) {
                JSONObject object = new JSONObject();
                object.put("product", sku.getProductSku().getId() + "");
                object.put("purchaseNum", sku.getPurchaseNum() + "");
                array.put(object);
            }
            // userId comes from shared preferences and is an empty string when nothing is stored.
            params.put("userId", preferences.getString("userId", ""));
            params.put("shop", shopId);
            params.put("deliveryAddress", deliveryAddressId);
            // Sends the payment's code, not its display name.
            params.put("shopPayment", selectedPayment.getCode() + "");
            params.put("leaveWords", confirmOrder.getLeaveWords());
            params.put("shopDistribution", "");
            params.put("coupon", "");
            params.put("products", array);
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.backend.example/sd/vapp/restapi/ebusiness/order/submit")
                .setTag(all.toString())
                .enqueue(new ConfirmOrderCallback(this), this);
    }

    /**
     * Shows a one-button notice; the confirm button's listener receives this activity.
     */
    void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new OrderDialogDismissListener(this));
        builder.show();
    }

    //通知服务器订单使用货到付款
    final void payOnDelivery() {
        // Uses the same params envelope as the other requests, holding userId and the
        // ConfirmOrder's id; the reply goes to OrderDetailNavigationCallback.
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId",preferences.getString("userId", ""));
            params.put("order", confirmOrder.getId());
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.backend.example/sd/vapp/restapi/ebusiness/order/payOnDelivery")
                .setTag(all.toString())
                .enqueue(new OrderDetailNavigationCallback(this));
    }

}
