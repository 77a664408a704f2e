/*
 * Handles payment outcomes on the Looper thread of the PayOrder that owns it. A message with what
 * 1 carries the SDK result string from PayRunnable. Its status decides the toast, the listener
 * call and where the user goes, and returnToOrder chooses between opening an order screen and just
 * closing the activity. A message with what 2 only shows its object in a toast.
 */
package pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnelix.yucitest.activity.business.PayResultActivity_;
import com.telnelix.yucitest.activity.homeservice.ParkingFeeDetailActivity_;
import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.util.ActivityStack2;

class PayResultHandler extends Handler {
    final PayOrder owner;

    PayResultHandler(PayOrder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 支付结果
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(owner.activity, "支付成功", Toast.LENGTH_SHORT).show();

                    // With returnToOrder set and an orderId present, the result screen opens with
                    // the amount as cost and the order id. With returnToOrder unset, the activity
                    // closes and ActivityStack2 is asked to finish ParkingFeeDetailActivity_. With
                    // returnToOrder set but no orderId, neither block runs and the activity stays
                    // open.
                    if(owner.orderId != null && owner.returnToOrder) {
                        Intent intent = new Intent(owner.activity, PayResultActivity_.class);
                        intent.putExtra("cost", owner.amount);
                        intent.putExtra("id", owner.orderId);
                        owner.activity.startActivity(intent);
                        owner.activity.finish();
                    }

                    if (!owner.returnToOrder) {
                        owner.activity.finish();
                        ActivityStack2.getInstance().finishActivity(ParkingFeeDetailActivity_.class);
                    }
                    if (owner.listener != null) {
                        owner.listener.onPayFinished(true, owner.outTradeNo);
                    }

                } else {
                    // “8000”表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // The pending status only shows a toast: the listener is not called and
                        // the activity stays open.
                        Toast.makeText(owner.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(owner.activity, "支付失败", Toast.LENGTH_SHORT).show();
                        if (owner.listener != null) {
                            owner.listener.onPayFinished(false, null);
                        }
                        // After a failure, the user goes to the order detail screen when
                        // returnToOrder is set; otherwise the activity just closes.
                        if (!owner.returnToOrder) {
                            owner.activity.finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("id", owner.orderId);
                            intent.setClass(owner.activity, MyOrderDetailActivity_.class);
                            owner.activity.startActivity(intent);
                            owner.activity.finish();
                        }

                    }
                }
                break;
            }
            // 检查结果
            case 2: {
                Toast.makeText(owner.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
