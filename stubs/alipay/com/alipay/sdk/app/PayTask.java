/*
 * Stand-in for the Alipay payment SDK's PayTask (not served here), a billing service. pay() answers
 * at once, in Alipay's result format "resultStatus={..};memo={..};result={..}":
 *  - an empty order is refused with resultStatus 4000 (order payment failed);
 *  - otherwise the payment is not made: resultStatus 6001 (cancelled by the user), empty result;
 *  - only after a test's own call setPaidForTest(true) is the order paid: resultStatus 9000, and the
 *    result is the order string with &success="true" appended.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * Shared by every PayTask instance and only set by tests; the real SDK has no such switch.
     */
    private static volatile boolean paidForTest;

    /** The activity the real SDK shows its payment pages over; the stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** Pays the signed order string {@code orderInfo}; see the class comment for the answers. */
    public String pay(String orderInfo) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    /** For tests only: true makes every later pay() answer 9000 (paid); false restores unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
