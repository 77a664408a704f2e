/*
 * Builds a signed Alipay mobile payment request and runs it. Order fields come from fillFromOrder
 * or setParams. pay then assembles the quoted key=value order string, signs it with RsaSigner
 * using privateKey, appends the URL-encoded signature and sign type, and hands the result to
 * PayRunnable on a new thread. PayRunnable posts the SDK's result string to resultHandler, where
 * PayResultHandler reads these package-visible fields to show the outcome, move to the next screen
 * and call the listener.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnelix.yucitest.mode.Config;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductOrderSku;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder{

    public String partner     = "";

    public String sellerId    = "";

    public String privateKey  = "";

    String  outTradeNo;

    private String subject;

    private String body;

    String  amount;

    String orderId;

    Activity activity;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread. A PayOrder
     * must therefore be created on a thread that has one, normally the main thread, and results
     * are handled there.
     */
    Handler resultHandler = new PayResultHandler(this);

    PayListener listener;

    Boolean returnToOrder = false;

    public PayOrder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The config key partner sets both partner and sellerId, and authCode sets privateKey. Other
     * keys are ignored, and a key missing from the configs keeps its previous value.
     */
    public PayOrder fillFromOrder(ConfirmOrder confirmOrder, Boolean returnToOrder) {
        for (Config config: confirmOrder.getShopPayment().getConfigs()) {
            if (TextUtils.equals(config.getKey(), "partner")) {
                this.partner = config.getValue();
                this.sellerId = config.getValue();
            } else if (TextUtils.equals(config.getKey(), "authCode")) {
                this.privateKey = config.getValue();
            }
        }

        this.returnToOrder = returnToOrder;
        this.outTradeNo = confirmOrder.getOrderNo();
        this.orderId = confirmOrder.getId();
        this.subject = "";
        // Each item is listed as name*quantity followed by a space. Example: Tea x2 and Cup x1
        // give "Tea*2 Cup*1 ".
        for (ProductOrderSku sku: confirmOrder.getProductOrderSkus()) {
            this.subject += sku.getProductSku().getProductSpu().getName() + "*" + sku.getPurchaseNum() + " ";
        }
        this.body = "";
        this.amount = "" + confirmOrder.getAmount();

        return this;
    }

    /**
     * Unlike fillFromOrder, this leaves orderId and returnToOrder unchanged, and partner takes the
     * same value as sellerId.
     */
    public PayOrder setParams(String subject, String body, String outTradeNo, String privateKey, String sellerId, String amount) {
        this.outTradeNo = outTradeNo;
        this.subject = subject;
        this.body = body;
        this.privateKey = privateKey;
        this.sellerId = sellerId;
        this.partner = sellerId;
        this.amount = amount;
        return this;
    }

    public void pay(String notifyUrl, JSONObject... options) {
        // 订单
        String orderInfo;
        // Option fields are added only when exactly one JSONObject is passed; none, or several,
        // give the plain order string.
        if (options != null && options.length == 1) {
            orderInfo = buildOrderInfo(subject, body, amount, notifyUrl, options);
        } else {
            orderInfo = buildOrderInfo(subject, body, amount, notifyUrl);
        }

        // 对订单做RSA 签名
        String sign = sign(orderInfo);

        try {
            // 仅需对sign 做URL编码
            if (sign != null) {
                sign = URLEncoder.encode(sign, "UTF-8");
            } else {
                Toast.makeText(activity, "私钥签名出错", Toast.LENGTH_SHORT).show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&" + "sign=\"" + sign + "\"" + "&" + getSignType();

        // The final string is orderInfo&sign="<encoded signature>"&sign_type="RSA", and only the
        // signature is URL-encoded.
        Runnable payRunnable = new PayRunnable(this, payInfo);

        // 在新线程中调用支付
        Thread payThread = new Thread(payRunnable);
        // PayTask.pay returns only once the payment finishes, so it runs on its own thread instead
        // of the caller's.
        payThread.start();
    }

    public String buildOrderInfo(String subject, String body, String totalFee, String notifyUrl, JSONObject... options) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + partner + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + totalFee + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // This appends payment_type a second time, after the fixed value. getString throws on a
        // missing key, so fields before it stay appended and the rest are skipped.
        if (options != null && options.length == 1) {
            try {
                orderInfo += "&tenement_id=\"" + options[0].getString("tenement_id") + "\"";
                orderInfo += "&payment_type=\"" + options[0].getString("payment_type") + "\"";
                orderInfo += "&duration=\"" + options[0].getString("duration") + "\"";
                orderInfo += "&paymentWay=\"" + options[0].getString("paymentWay") + "\"";
                orderInfo += "&payUser=\"" + options[0].getString("payUser") + "\"";
                orderInfo += "&serialnumber=\"" + options[0].getString("serialnumber") + "\"";
                orderInfo += "&money=\"" + options[0].getString("money") + "\"";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return orderInfo;
    }

    /**
     * Returns null when the key or the signing fails, because RsaSigner catches its exceptions.
     */
    public String sign(String content) {
        return RsaSigner.sign(content, privateKey);
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    public interface PayListener {
        void onPayFinished(Boolean success, String tradeNo);
    }

}
