/*
 * Lists the notices of one type with pull-to-refresh paging. newInstance stores the type in the
 * arguments. Once views are bound, setupViews wires the listeners and the adapter over the shared
 * notices list and sends the first request. Header refresh resets refreshView to page 1, footer
 * refresh requests refreshView's current page, and NoticeListCallback fills notices from each
 * reply.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.widget.ListView;

import com.telnelix.yucitest.adapter.GuideAdapter;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.Notice;
import com.telnelix.yucitest.mode.PopMenuItemType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    PullToRefreshView refreshView;
    ListView listView;
    EmptyLayout noticeEmptyLayout;
    GuideAdapter adapter;

    private PopMenuItemType menuItem;

    private int page = 0;
    /**
     * Shared with GuideAdapter, NoticeListCallback and NoticeItemClickListener. It is changed in
     * place and never replaced, so the adapter keeps seeing the updates.
     */
    List<Notice> notices = new ArrayList<>();

    public static NoticeFragment newInstance(PopMenuItemType menuItem) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTICETYPE", menuItem);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    /**
     * Runs once views are bound, because it uses refreshView, listView and noticeEmptyLayout. The first
     * load passes no refresh view.
     */
    void setupViews() {
        noticeEmptyLayout.setOnLayoutClickListener(new NoticeListRetryListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new GuideAdapter(activity, notices, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        // The arguments must carry NOTICETYPE, which newInstance sets, and menuItem's id must
        // parse as an integer.
        menuItem = (PopMenuItemType) getArguments().getSerializable("NOTICETYPE");
        loadNotices(Integer.valueOf(menuItem.getId()), null);
    }

    private void loadNotices(final int typeId, final PullToRefreshView view) {
        try {
            // The JSON body goes in through setTag, and view is handed to enqueue along with the
            // activity cast to DialogHost.
            new BaseRequest.RequestBuilder().setUrl("http://app.community.example/sd/vapp/restapi/estate/announceRec/listAnnounceRecByPage").setTag(this.buildRequestBody(typeId)).enqueue(new NoticeListCallback(this), (DialogHost) this.getActivity(), view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, type 5 on page 2 yields a params object holding type_id "5" and current "2",
     * with both values as strings.
     */
    private String buildRequestBody(int typeId) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        json.put("type_id", String.valueOf(typeId));
        json.put("current", String.valueOf(refreshView.getPage()));
        params.put("params", json);
        return params.toString();
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // menuItem stays null until setupViews runs, so refresh gestures before then are ignored.
        if (menuItem != null) {
            loadNotices(Integer.valueOf(menuItem.getId()), view);
        }
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        if (menuItem != null) {
            // Resetting to page 1 makes the callback clear the list before adding the reply.
            refreshView.setPage(1);
            loadNotices(Integer.valueOf(menuItem.getId()), view);
        }
    }

}
