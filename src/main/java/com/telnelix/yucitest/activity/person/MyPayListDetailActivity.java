/*
 * Shows one payment record passed in the "pay" extra, labelled by its trimmed payment type. The
 * total, duration, dates and per-month amount are filled from the record.
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.UserPay;

public class MyPayListDetailActivity extends BaseActivity {

    TextView typeTv;
    TextView payTimeTv;
    TextView expirationTimeTv;
    TextView carNumberTv;
    TextView timeLengthTv;
    TextView totalMoneyTv;
    TextView unitMoneyTv;
    TextView carNumberNameTv;
    private UserPay payRecord;

    void initView(){
        setLeftButton(0, R.drawable.back);
        setCenterTitle("缴费详情");
        Bundle bundle = new Bundle();
        payRecord = (UserPay) getIntent().getExtras().get("pay");
        // Only COMPAY_1 and COMPAY_2 are handled. COMPAY_1 hides the car number row and its label,
        // and COMPAY_2 shows the remark as the car number. Any other type leaves typeTv as laid
        // out.
        switch (payRecord.getPaymentType().trim()){
            case "COMPAY_1"://物业费
                typeTv.setText("物业费");
                carNumberTv.setVisibility(View.GONE);
                carNumberNameTv.setVisibility(View.GONE);
                break;
            case "COMPAY_2"://停车费
                typeTv.setText("停车费");
                carNumberTv.setText(payRecord.getRemark());
                break;
        }
        payTimeTv.setText(payRecord.getPayTime());
        expirationTimeTv.setText(payRecord.getCurrentExpirationTime());
        totalMoneyTv.setText(payRecord.getMoney()+"元");
        timeLengthTv.setText(payRecord.getDuration()+"个月");
        // The per-month amount is cut to a whole number. For example, 250 over 3 months shows 83.
        unitMoneyTv.setText((int)(payRecord.getMoney()/payRecord.getDuration())+"");
    }
}
