/*
 * Shows one shop order fetched by its id, then lets the user act on it according to its state.
 * loadOrder posts the id to the order-load endpoint, and fillOrderDetail renders whatever order
 * has been placed in confirmOrder. The order's status, payment status and delivery status decide
 * which action row is inflated into actionLiner, and whether address, payment method and leave
 * words may be edited. Edits come back through onActivityResult and the payment dialog and are
 * written into confirmOrder, which updateOrder later sends. Every action reads confirmOrder, so it
 * must be set before any button or edit path runs.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.OrderSkuAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.AddressInfo;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ShopPayment;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.NoScrollListView;
import com.telnelix.yucitest.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener{

    TextView productAmountTv;
    NoScrollListView commodityListView;
    TextView orderNoTv;
    TextView telephoneTv;
    TextView userNameTv;
    TextView addressInfoTv;
    TextView shopNameTv;
    TextView payTypeTv;
    TextView leaveWordsTv;
    TextView orderTimeTv;
    TextView transactionStateTv;
    TextView usedBalanceTv;
    TextView freightTv;
    LinearLayout actionLiner;
    LinearLayout addressLiner;
    LinearLayout payLiner;
    ScrollView scrollView;
    private String userId;
    String orderId;
    /**
     * The order being shown. fillOrderDetail, all four button actions, loadShopPayments and
     * updateOrder read it, and the edit results in onActivityResult write the new address and
     * leave words back into it.
     */
    ConfirmOrder confirmOrder;
    private String deliveryAddress;

    private List<String> orderItemNames;
    List<ShopPayment> shopPayments;
    /**
     * Id of a newly picked delivery address. "-1" means none has been picked, and updateOrder then
     * sends an empty deliveryAddress.
     */
    private String deliveryAddressId = "-1";

    Button payButton;

    /**
     * Becomes true only when fillOrderDetail sees status WAITFORAPPROVE together with payment
     * NOTPAID. While it is false, onEditClick refuses all three edits with a toast.
     */
    private Boolean editable = false;
    /**
     * Set when an address result carries a different id, or when any leave-words result arrives.
     */
    Boolean modified = false;

    /**
     * Called once the views are bound. userId comes from preferences and defaults to "" when
     * absent. The order request is only queued here, and the list is made non-focusable right
     * after it is queued.
     */
    void initView(){

        userId = preferences.getString("userId", "");
        setCenterTitle("订单详情");
        setLeftButton(0, R.drawable.back);
        loadOrder();
        commodityListView.setFocusable(false);
    }
    /**
     * Wraps the order id as {"params":{"id":orderId}} and passes it as the request tag. A
     * JSONException is only printed, and the request is sent with whatever was built.
     */
    void loadOrder(){
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("id", orderId);
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/load")
                .setTag(outterJson.toString())
                .enqueue(new OrderDetailCallback(this));
    }
    /**
     * Created with the looper of the thread that constructs the activity, so the posted scroll
     * runs later on that same thread.
     */
    private Handler scrollHandler=new Handler();

    /**
     * The scroll is posted rather than run, so it executes after this method has finished filling
     * the views.
     */
    final void fillOrderDetail(){
        scrollHandler.post(new ScrollToTopRunnable(this));
        deliveryAddress = confirmOrder.getDeliveryAddress();
        addressInfoTv.setText(deliveryAddress);
        userNameTv.setText(confirmOrder.getContacterName());
        telephoneTv.setText(confirmOrder.getContacterPhone());
        // Recreated on each fill, so names from an earlier load do not carry over.
        orderItemNames = new ArrayList<>();

        // 订单没有支付方式时不填充其余内容
        if(confirmOrder.getShopPayment()!=null){
            // Seeds the current payment choice from the order. The payment dialog later shows it
            // as the preselected entry.
            selectedPayment = confirmOrder.getShopPayment();
            if(selectedPayment!=null && selectedPayment.getName()!=null)
            payTypeTv.setText(selectedPayment.getName());
        if(confirmOrder.getLeaveWords()!=null){
            leaveWordsTv.setText(confirmOrder.getLeaveWords());
        }
        // Shows an empty shop name when the order has no shop.
        shopNameTv.setText(confirmOrder.getShop()==null?"":confirmOrder.getShop().getName());
        OrderSkuAdapter adapter = new OrderSkuAdapter(context,confirmOrder.getProductOrderSkus());
        commodityListView.setAdapter(adapter);
        // Goods amount shown is pay amount minus freight plus used balance. For example, 95 paid
        // with 10 freight and 5 of balance shows ¥90.
        productAmountTv.setText("¥"+ StringUtils.formatAmount((confirmOrder.getPayAmount().doubleValue()
                - confirmOrder.getFreight() + confirmOrder.getUsedBalance())));
        freightTv.setText("¥"+ StringUtils.formatAmount(confirmOrder.getFreight()));
        usedBalanceTv.setText("¥"+ StringUtils.formatAmount(confirmOrder.getUsedBalance()));
        orderNoTv.setText(confirmOrder.getOrderNo());
        orderTimeTv.setText(confirmOrder.getOrderingTime());
        // Cleared first, so a second fill after a reload does not stack action rows.
        actionLiner.removeAllViews();
        // Branches are tested in order and the first match wins. The unpaid case gets a cancel
        // button and a pay button, both handled by onClick.
        if(confirmOrder.getStatus().equals("WAITFORAPPROVE") && confirmOrder.getPaymentStatus().equals("NOTPAID")){
            editable = true;
            transactionStateTv.setText("待付款");
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_wait_pay,null);
            actionLiner.addView(view);
            Button cancelbtn=(Button) view.findViewById(R.id.cancelbt);
            payButton = (Button) view.findViewById(R.id.paybt);
            cancelbtn.setOnClickListener(this);
            payButton.setOnClickListener(this);
        }else if(confirmOrder.getStatus().equals("WAITFORAPPROVE") && TextUtils.equals(confirmOrder.getDeliveryStatus(), "UNDERSTOCK")){
            transactionStateTv.setText("库存不足");
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_cancel,null);
            actionLiner.addView(view);
            Button cancelbtn=(Button) view.findViewById(R.id.cancelbt);
            cancelbtn.setOnClickListener(this);
        }else if( (confirmOrder.getStatus().equals("WAITFORAPPROVE") || confirmOrder.getStatus().equals("CONFIRMED"))
                && ( (confirmOrder.getPaymentStatus().equals("PAID")||confirmOrder.getPaymentStatus().equals("PAYONDELIVERY"))
                && (confirmOrder.getDeliveryStatus()==null || confirmOrder.getDeliveryStatus().equals("ASSEMBLYING")))){
            transactionStateTv.setText("待发货");
            if(confirmOrder.getPaymentStatus().equals("PAYONDELIVERY")){
                transactionStateTv.setText("待发货--货到付款");
            }
        }else if(confirmOrder.getStatus().equals("CONFIRMED")
                && (confirmOrder.getPaymentStatus().equals("PAID")||confirmOrder.getPaymentStatus().equals("PAYONDELIVERY"))
                && confirmOrder.getDeliveryStatus().equals("DELIVERED")) {
            transactionStateTv.setText("已发货");
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_confirm_get, null);
            actionLiner.addView(view);
            Button deletebt = (Button) view.findViewById(R.id.confirmbt);
            deletebt.setOnClickListener(this);
        }else if(confirmOrder.getStatus().equals("SUCCESSFUL_TRADE")){
            transactionStateTv.setText("交易成功");
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_delete, null);
            actionLiner.addView(view);
            Button deletebt = (Button) view.findViewById(R.id.deletebt);
            deletebt.setOnClickListener(this);
        }else if(confirmOrder.getStatus().equals("CANCEL")){
            transactionStateTv.setText("交易关闭");
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_delete, null);
            actionLiner.addView(view);
            Button deletebt = (Button) view.findViewById(R.id.deletebt);
            deletebt.setOnClickListener(this);
        }
        }

    }
    /**
     * Address picking uses request code 100 with type 1, and leave-words editing uses 101 with the
     * current text. Both results return through onActivityResult. In every case the edit is
     * allowed only while editable is true.
     */
    void onEditClick(View view){
        ViewUtils.disableTemporarily(view);
        switch (view.getId()){
                case R.id.addressLiner:
                    if(editable) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        startActivityForResultWithBundle(PickAdressActivity_.class, 100, bundle);
                    }else {
                        postToast("无法修改订单");
                    }
                    break;
                case R.id.payLiner:
                    if(editable) {
                        // With no payment list loaded yet, the list is fetched first and true is
                        // passed along so its callback receives the show-dialog flag.
                        if(shopPayments == null || shopPayments.size() <= 0 ) {
                            loadShopPayments(true);
                        }else {
                            // Builds one dialog entry per payment with isSelected false. The
                            // selected payment's name, or "在线支付" when there is none, is passed to
                            // the dialog as the current choice.
                            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                            for(ShopPayment payment : shopPayments){
                                Map<String, Object> item = new HashMap<String, Object>();
                                item.put("name", payment.getName());
                                item.put("isSelected", false);
                                items.add(item);
                            }

                            SelectDialog sd = new SelectDialog(context, items, "支付方式", selectedPayment==null?"在线支付":selectedPayment.getName()).showSelectDialog();
                            sd.setOnSelectListener(new PaymentPickerListener(this));
                        }
                    }else {
                        postToast("无法修改订单");
                    }
                    break;
                case R.id.leaveWordsTv:
                    if(editable) {
                        Bundle bundle = new Bundle();
                        bundle.putString("leaveWords", leaveWordsTv.getText().toString());
                        startActivityForResultWithBundle(LeaveWordsActivity_.class, 101, bundle);
                    }else {
                        postToast("无法修改订单");
                    }
                    break;
        }
    }
    /**
     * paybt and submit both start validateOrder. Cancel, confirm and delete all take their order
     * id from confirmOrder.
     */
    @Override
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()){
            case R.id.cancelbt:
                cancelOrder(confirmOrder.getId());
                break;
            case R.id.paybt:
            case R.id.submit:
                validateOrder();
                break;
            case R.id.confirmbt:
                confirmReceipt(confirmOrder.getId());
                break;
            case R.id.deletebt:
                deleteOrder(confirmOrder.getId());
                break;
        }
    }
    /**
     * Set from the loaded order or a dialog pick; the dialog pick also writes its code into
     * confirmOrder's payment.
     */
    ShopPayment selectedPayment;
    /**
     * Needs confirmOrder to have a shop, because its id is both logged and sent as the "shop"
     * parameter.
     */
    void loadShopPayments(final boolean showSelectDialog) {
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("shop", confirmOrder.getShop().getId());
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Log.v("shopId", confirmOrder.getShop().getId());
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/shopPayment/list")
                .setTag(outterJson.toString())
                .enqueue(new PaymentListCallback(this, showSelectDialog));

    }

    /**
     * 请求修改订单
     */
    final void updateOrder(){
        // Sends the order id, userId, any newly picked address id, payment code, distribution id
        // and leave words. confirmOrder must already hold a shop payment, because its code is read
        // without a null check.
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("id",confirmOrder.getId());
            args.put("userId", userId);
            // Maps the "-1" marker to an empty string, so only an address actually picked in this
            // screen is sent.
            args.put("deliveryAddress", TextUtils.equals("-1",deliveryAddressId)?"":deliveryAddressId);
            // The code is turned into a string by concatenation. For example, a code of 2 is sent
            // as "2".
            args.put("shopPayment",confirmOrder.getShopPayment().getCode()+"");
            args.put("shopDistribution", confirmOrder.getShopDistribution()==null?"":confirmOrder.getShopDistribution().getId());
            args.put("leaveWords", confirmOrder.getLeaveWords());
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/update")
                .setTag(outterJson.toString())
                .enqueue(new ChangeOrderCallback(this));
    }
    /**
     * 请求货到付款
     */
    final void payOnDelivery(){
        // Reads userId from preferences again with the same key and default that initView uses for
        // the field.
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("userId", preferences.getString("userId", ""));
            args.put("order", confirmOrder.getId());
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/payOnDelivery")
                .setTag(outterJson.toString())
                .enqueue(new ConfirmPayCallback(this));
    }
    /**
     * 请求确认收货
     */
    private void confirmReceipt(String orderId){
        // Sends the signed-in userId with the given order id under the key "order". The same
        // parameter shape is used by deleteOrder and cancelOrder.
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("userId", userId);
            args.put("order", orderId);
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/receipt")
                .setTag(outterJson.toString())
                .enqueue(new ReloadOrderDetailCallback(this, "正在加载中.."));
    }
    /**
     * 请求删除订单
     */
    private void deleteOrder(String orderId){
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("userId", userId);
            args.put("order", orderId);
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/delete")
                .setTag(outterJson.toString())
                .enqueue(new DeleteOrderDetailCallback(this, "正在加载中.."));
    }
    /**
     * 请求取消订单
     */
    private void cancelOrder(String orderId){
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("userId", userId);
            args.put("order", orderId);
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/cancel")
                .setTag(outterJson.toString())
                .enqueue(new OrderActionCallback(this, "正在加载中.."));
    }
    /**
     * 请求支付订单
     */
    private void validateOrder(){
        // Only the order id is sent. What follows depends entirely on PayOrderCallback.
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("id", confirmOrder.getId());
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/ebusiness/order/validate")
                .setTag(outterJson.toString())
                .enqueue(new PayOrderCallback(this));
    }
    // 100: 选择收货地址，101: 填写留言
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, but super is called in every case.
        if(resultCode == RESULT_OK) {
            if(requestCode == 100) {
                if(data!=null) {
                    // Expects a Serializable AddressInfo under "address". The id is compared as a
                    // string, so picking the same address again changes nothing.
                    AddressInfo selectedAddress = (AddressInfo) data.getExtras().getSerializable("address");
                    String id = selectedAddress.getId()+"";
                    if(!TextUtils.equals(id,deliveryAddressId)){
                        modified = true;
                        deliveryAddressId = id;
                        // The shown address joins province, city, area and street with no
                        // separators. The order copy below adds the contact name and phone, each
                        // after a space.
                        deliveryAddress = selectedAddress.getProvinceName() + selectedAddress.getCityName() + selectedAddress.getAreaName() + selectedAddress.getAddress();
                        userNameTv.setText(selectedAddress.getName());
                        telephoneTv.setText(selectedAddress.getPhone());
                        addressInfoTv.setText(deliveryAddress);
                        confirmOrder.setDeliveryAddress(deliveryAddress+" "+selectedAddress.getName() + " " + selectedAddress.getPhone());
                    }
                }
            }else if(requestCode == 101 && data!=null) {
                // Any leave-words result counts as a change, even if the text is identical.
                modified = true;
                leaveWordsTv.setText(data.getStringExtra("leaveWords"));
                confirmOrder.setLeaveWords(data.getStringExtra("leaveWords"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
