/*
 * Fragment that lists information items page by page and holds the state shared by its adapter,
 * callback and listeners. Subclass wiring binds listView, informationEmptyLayout, refreshView and
 * adapter, then calls initView. initView links the adapter to items and triggers the first
 * loadData. Pull-down resets to page 1 and pull-up loads the page refreshView reports.
 * InformationListCallback then fills items and updates the views.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.InformationPageItem;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationListFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {



    ListView listView;

    EmptyLayout informationEmptyLayout;

    PullToRefreshView refreshView;

    InformationPageAdapter adapter;

    /**
     * The single list instance is shared with the adapter through setItems, so the callback's
     * clear and addAll calls appear after notifyDataSetChanged.
     */
    List<InformationPageItem> items=new ArrayList<>();

    private String pageStatus="";

    /**
     * Returns the annotated subclass, not this class. loadData later reads the type back from the
     * "INFORMATIONTYPE" argument.
     */
    public static InjectedInformationFragment newInstance(InformationType type,int columnId) {

        InjectedInformationFragment fragment = new InjectedInformationFragment();
        Bundle args = new Bundle();
        args.putSerializable("INFORMATIONTYPE", type);
        args.putSerializable("ID", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    //初始化数据和控件
    void initView() {
        //实现上拉下拉的接口
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        refreshView.setFocusable(false);
        refreshView.setClickable(false);

        // Must run before any response arrives, so the adapter and callback work on the same list.
        adapter.setItems(items);
        listView.setAdapter(adapter);

        pageStatus="1";

        //点击刷新
        informationEmptyLayout.setOnLayoutClickListener(new EmptyClickListener(this));
        // The first load passes no view, because no pull gesture started it.
        loadData(null);
    }


    //获取资讯
    private void loadData(final PullToRefreshView view) {

        // Without a type argument no request is sent and the list stays as it is.
        InformationType type = (InformationType) getArguments().getSerializable("INFORMATIONTYPE");
        if(type!=null){

            JSONObject param= new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                param.put("categoryId",type.getId());
                // Paging values come from refreshView as strings. The body
                // {"params":{categoryId,pageNo,pageSize}} is sent as the request tag.
                param.put("pageNo", String.valueOf(refreshView.getPage()));
                param.put("pageSize", String.valueOf(refreshView.getPerpage()));
                jsonObject.put("params", param);
                new BaseRequest.RequestBuilder().setUrl("http://app.portal.example/sd/vapp/restapi/core/information/queryInformations").setTag(
                        jsonObject.toString()).enqueue(new InformationListCallback(this), (DialogHost) getActivity(),view);

            } catch (JSONException e) {
                e.fillInStackTrace();
            }

        }
        
    }

    //跳转到详情界面
    public void openDetail(InformationPageItem item){
        // The whole item is passed to the detail activity under the "informationPageItem" extra.
        Intent intent=new Intent(getActivity(), HealthInfoDetailActivity_.class);
        intent.putExtra("informationPageItem", item);
        startActivity(intent);
    }

    //长按显示一个Toast
    public void showItemToast(InformationPageItem resultItem) {

        Toast.makeText(getActivity(), "长点" + resultItem.getTitle(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // Loads whatever page refreshView currently reports; this method does not change the page.
        loadData(view);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Resetting to page 1 makes the callback clear the old rows before adding the fresh ones.
        refreshView.setPage(1);
        loadData(view);
    }
}
