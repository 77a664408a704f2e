/*
 * Shows the current tenement's payment records in a paged pull-to-refresh list. initView reads the
 * ids from the ZHSQ preferences, wires the listeners and adapter, and starts the first load.
 * Header and footer refreshes set currentPage and call loadPayRecords, whose PaymentRecordCallback
 * fills payRecords and calls updateEmptyState. The view fields are left unset here and must be
 * bound before initView runs, as PaymentRecordListFragmentInjected does.
 */
package com.telnelix.yucitest.activity.person;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.RepairListAdapter;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.UserPay;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecordListFragment extends BaseFragment implements
    PullToRefreshView.OnFooterRefreshListener,
    PullToRefreshView.OnHeaderRefreshListener {



  PullToRefreshView refreshView;

  SwipeMenuListView listView;

  RepairListAdapter adapter;

  private String userId, tenementId;

  List<UserPay> payRecords = new ArrayList<>();


  public PaymentRecordListFragment() {

  }

  /**
   * Returns the injected subclass, which binds the views and calls initView once the view exists.
   */
  public static PaymentRecordListFragmentInjected newInstance() {
    return new PaymentRecordListFragmentInjected();
  }


  EmptyLayout paymentEmptyLayout;


  private String currentPage = "1";


  void initView() {

    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ZHSQ", 0);
    userId = sharedPreferences.getString("userId", "");
    tenementId = sharedPreferences.getString("tenementId", "");

    paymentEmptyLayout.setOnLayoutClickListener(new PaymentRecordEmptyClickListener(this));
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
    adapter = new RepairListAdapter(getActivity(), payRecords);
    listView.setAdapter(adapter);


    //刷新加载数据
    if (!StringUtils.isEmpty(tenementId)) {
      loadPayRecords(null);
    } else {
      updateEmptyState(refreshView, payRecords);
    }


  }

  public void openPaymentDetail(int postion) {

    Bundle bundle = new Bundle();

    // Nothing opens when the list is empty; otherwise the record at that position goes to the
    // detail screen under the key pay.
    if (payRecords.size() > 0) {

      bundle.putSerializable("pay", payRecords.get(postion));
      startActivityWithBundle(MyPayListDetailActivity_.class, bundle);
    }
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
       // The page comes from the refresh view, which must already hold the page to fetch.
       currentPage = (refreshView.getPage()+"");
    loadPayRecords(view);

  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    currentPage="1";
    if (!StringUtils.isEmpty(tenementId)) {
      loadPayRecords(view);
    } else {
      // With no tenement id, the header is reset here and no request is sent.
      refreshView.resetHeader();
      updateEmptyState(refreshView, payRecords);
    }

  }

  private void loadPayRecords(
      final PullToRefreshView view) {

    JSONObject root = new JSONObject();
    JSONObject params = new JSONObject();

    // The body has the shape {"params":{"tenementId":...,"current":...}}; a JSONException only
    // prints a stack trace, and the request is still sent.
    try {
      params.put("tenementId", tenementId);
      params.put("current",currentPage);
      root.put("params", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder()
        .setUrl("https://app.community.example/sd/vapp/restapi/estate/communtypayment/queryEstatePaymentRecByTenementId")
        .setTag(root.toString());
    request.enqueue(new PaymentRecordCallback(this), (DialogHost) getActivity(), view);
  }

  /**
   * 更新空页面状态
   */
  @Override
  public void updateEmptyState(PullToRefreshView view, List data) {
    if (view != null) {
      // Type 101 with the no-records image and text is used only for an empty first page; any
      // other case gets type 103, and a null view changes nothing.
      if (view.getPage() == 1 && data != null && data.size() == 0) {
        paymentEmptyLayout.setErrortype(101);
        paymentEmptyLayout.setClickEnable(false);
        paymentEmptyLayout.setErrorImage(R.drawable.ic_record);
        paymentEmptyLayout.setErrorText("暂时没有记录");
      } else {
        paymentEmptyLayout.setErrortype(103);
      }
    }
  }
}
