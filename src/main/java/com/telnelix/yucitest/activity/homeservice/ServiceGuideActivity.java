/*
 * User guide list with pull-to-refresh paging. setupPage, called by the subclass once the views
 * are bound, wires the empty layout, both refresh listeners and a GuideAdapter over the shared
 * guides list, then loads the first page with this activity as the dialog host. A header pull
 * resets the page to 1 and reloads, a footer pull reloads at the current page, and results go to
 * ServiceGuideCallback. A tapped row opens ServiceGuideDetailActivity_ with the Guide passed as a
 * Serializable.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.GuideAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Guide;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceGuideActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    ListView listView;
    PullToRefreshView refreshView;

    GuideAdapter adapter;
    /**
     * The adapter gets this same list, so the callback's changes to it appear in the ListView.
     */
    List<Guide> guides = new ArrayList<Guide>();

    void setupPage() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("用户指南");
        //空页面
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(
                new ServiceGuideClickListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new GuideAdapter(this, guides);
        listView.setAdapter(adapter);
        // The first load passes this activity as the dialog host and no pull view; refreshes do
        // the opposite.
        loadGuides(this, null);
    }

    /**
     * Builds {"params":{"pageNo":page,"pageSize":"10","title":""}}, with page taken from
     * refreshView. JSONException is caught inside, so the declared throws is never reached from
     * these puts.
     */
    public String buildRequestParams() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject parms = new JSONObject();
        try {
            parms.put("pageNo", refreshView.getPage() + "");
            parms.put("pageSize", "10");
            parms.put("title", "");
            obj.put("params", parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    private void loadGuides(DialogHost dialogHost, final PullToRefreshView view) {
        try {
            String url = buildRequestParams();
            // A JSONObject's text is never empty, so this check always passes.
            if (!StringUtils.isEmpty(url)) {
                new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/guide/queryGuideByPage").setTag(url).enqueue(new ServiceGuideCallback(this), dialogHost, view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void openGuide(int position) {
        // The position indexes guides directly, so it must match the adapter's row order.
        Guide guide = guides.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("guide", guide);
        startActivityWithBundle(ServiceGuideDetailActivity_.class, bundle);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page number is not changed here; the footer load uses whatever page refreshView
        // holds.
        loadGuides(null, view);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Reset to the first page before building the request, so the header pull reloads from the
        // start.
        refreshView.setPage(1);
        loadGuides(null, view);
    }
}
