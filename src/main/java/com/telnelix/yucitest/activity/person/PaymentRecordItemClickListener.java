/*
 * Item click handler for the payment record list that passes the tapped row position to the
 * injected fragment's openPaymentDetail, which opens the detail screen for that record.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;

//PaymentRecordItemClickListener.java（缴费记录项点击监听器）
//处理缴费记录列表项的点击事件

class PaymentRecordItemClickListener implements AdapterView.OnItemClickListener {

  final PaymentRecordListFragmentInjected fragment;

  PaymentRecordItemClickListener(PaymentRecordListFragmentInjected fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    fragment.openPaymentDetail(position);
  }
}
