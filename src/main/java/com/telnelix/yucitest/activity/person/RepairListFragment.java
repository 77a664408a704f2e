/*
 * Lists the user's repair records in a paged pull-to-refresh list with swipe-to-delete and a
 * detail screen. initView reads the ids from the ZHSQ preferences, wires the adapter, listeners
 * and swipe menu, and loads the first page. loadRepairs sends the refresh view's page, and
 * RepairListCallback fills repairs. A delete passes through RepairDeleteMenuListener,
 * DeleteConfirmListener, deleteRepair and RepairDeleteCallback, with deletingPosition carrying the
 * row between them. The view fields must be bound before initView runs.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.RepairListAdapter;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.ServiceGuideBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairListFragment extends BaseFragment implements
    PullToRefreshView.OnFooterRefreshListener,
    PullToRefreshView.OnHeaderRefreshListener {



  PullToRefreshView refreshView;

  SwipeMenuListView listView;

  RepairListAdapter adapter;

  private String userId, tenementId;

  List<ServiceGuideBean> repairs = new ArrayList<>();


  public RepairListFragment() {
  }

  public static MyRepairListFragment newInstance() {
    return new MyRepairListFragment();
  }


  EmptyLayout repairEmptyLayout;


  /**
   * DeleteConfirmListener sets this row just before calling deleteRepair, and RepairDeleteCallback
   * reads it; a second confirm made before the reply arrives overwrites it.
   */
  int deletingPosition;


  void initView() {

    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ZHSQ", 0);
    userId = sharedPreferences.getString("userId", "");
    tenementId = sharedPreferences.getString("tenementId", "");

    repairEmptyLayout.setOnLayoutClickListener(new RepairListEmptyClickListener(this));
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
    adapter = new RepairListAdapter(activity, repairs, 1);
    listView.setAdapter(adapter);


    // Unlike the payment list, the first load does not depend on a tenement id, since the request
    // sends userId.
    loadRepairs(null);
    refreshView.startRefreshing();


    RepairListMenuCreator creator = new RepairListMenuCreator(this);
    listView.setMenuCreator(creator);

    // listen to swipe menu item clicks
    listView.setOnMenuItemClickListener(new RepairDeleteMenuListener(this));

  }

  public void openRepairDetail(int position) {
    Bundle bundle = new Bundle();

    if (repairs.size() > 0) {

      // The row position goes along under the key position, which is the same key onDetailResult
      // reads from the returned data.
      bundle.putInt("id", repairs.get(position).getId());
      bundle.putInt("position", position);

      // Request code 100 identifies this detail screen's result.
      startActivityForResultWithBundle(MyRepairListDetailActivity_.class, 100, bundle);
    }
  }

  private void loadRepairs(
      final PullToRefreshView view) {

    JSONObject root = new JSONObject();
    JSONObject params = new JSONObject();

    try {
      params.put("user_id", userId);
      // The page is read from the refresh view itself, so a header refresh sets it to 1 first,
      // while a footer refresh sends whatever page the view holds.
      params.put("current", String.valueOf(refreshView.getPage()));
      root.put("params", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder()
        .setUrl("https://app.community.example/sd/vapp/restapi/estate/repair/queryMyRepariRec")
        .setTag(root.toString());
    request.enqueue(new RepairListCallback(this), (DialogHost) getActivity(), view);
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    loadRepairs(view);

  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    refreshView.setPage(1);
    loadRepairs(view);

  }

  void onDetailResult(int resultCode, Intent data) {
    switch (resultCode) {
      case Activity.RESULT_OK:

        // The position defaults to -1 when the extra is absent, and then nothing is changed.
        int position = data.getIntExtra("position", -1);
        if (position > -1) {

          // Only the local row is marked STATUS_DONE; the list is not reloaded.
          repairs.get(position).setStatus("STATUS_DONE");
          adapter.notifyDataSetChanged();


        }

        break;
      case Activity.RESULT_CANCELED:

        break;
      default:
        break;
    }
  }


  /**
   * 更新空页面状态
   */
  @Override
  public void updateEmptyState(PullToRefreshView view, List data) {
    if (view != null) {
      // Type 101 with the no-records image and text marks an empty first page, any other case gets
      // type 103, and a null view changes nothing.
      if (view.getPage() == 1 && data != null && data.size() == 0) {
        repairEmptyLayout.setErrortype(101);
        repairEmptyLayout.setClickEnable(false);
        repairEmptyLayout.setErrorImage(R.drawable.ic_record);
        repairEmptyLayout.setErrorText("暂时没有记录");
      } else {
        repairEmptyLayout.setErrortype(103);
      }
    }
  }

  void deleteRepair(int id) {

    JSONObject root = new JSONObject();
    JSONObject params = new JSONObject();

    try {
      // The body is {"params":{"id":id}}; unlike the list requests, no refresh view is passed.
      params.put("id", id);
      root.put("params", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder()
        .setUrl("https://app.community.example/sd/vapp/restapi/estate/repair/deleteRepairRec")
        .setTag(root.toString());
    request.enqueue(new RepairDeleteCallback(this), (DialogHost) getActivity());
  }
}
