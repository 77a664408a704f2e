/*
 * Runs the Alipay SDK payment for a signed order string on a worker thread. It then posts the
 * result string, with what 1, to the owner's resultHandler, so the result is handled on that
 * handler's thread.
 */
package pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final PayOrder owner;
    final String orderInfo;

    PayRunnable(PayOrder owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(owner.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // 支付结果消息
        msg.what = 1;
        msg.obj = result;
        owner.resultHandler.sendMessage(msg);
    }
}
