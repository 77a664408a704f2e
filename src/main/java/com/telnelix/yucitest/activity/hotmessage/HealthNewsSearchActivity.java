/*
 * Search screen for information items: every edit to the search field sends a search, and pulling
 * the list header or footer repeats it for the current text. requestSearch builds a JSON command
 * from the user id, paging values and keyword and enqueues it with a SearchResultCallback for this
 * activity. showResults then puts the items into the adapter. Tapping an item opens the detail
 * screen with that item in a Bundle. The views and the adapter must already be bound when
 * initViews runs.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.InformationPageItem;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthNewsSearchActivity extends BaseActivity implements
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    ListView resultList;
    EditText searchInput;
    PullToRefreshView refreshView;
    InformationPageAdapter resultAdapter;
    /**
     * With page 1 this field is replaced by the list from the response, so it may hold that very
     * list object.
     */
    private List<InformationPageItem> results = new ArrayList<>();
    private String userId = "";
    private int pageNo = 1;
    private int pageSize = 10;

    void initViews() {

        // The user id sent with every search is fixed to 1 here.
        userId = "1";
        // This activity receives both pull gestures, and each repeats the search for the current
        // text.
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setFocusable(false);
        refreshView.setClickable(false);
        // Only afterTextChanged acts. Each insertion or deletion therefore triggers one call with
        // the whole current text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                performSearch(s.toString());
            }
        });

    }

    private void requestSearch(String keyword) {

        // The body has the form {cmd: searchInformation, params: {user_id, pageNo, pageSize,
        // title}}. The numbers are sent as strings, so pageNo 1 and pageSize 10 become "1" and
        // "10".
        JSONObject params = new JSONObject();
        JSONObject mainJSONObject = new JSONObject();

        try {
            params.put("user_id", this.userId);
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("title", keyword);
            mainJSONObject.put("cmd", "searchInformation");
            mainJSONObject.put("params", params);
            // The JSON text is passed to setTag, and the response is handled by a
            // SearchResultCallback that holds this activity.
            new BaseRequest.RequestBuilder()
                    .setUrl("http://news.example:6080/as/HIInformationService/informationService/key")
                    .setTag(mainJSONObject.toString())
                    .enqueue(new SearchResultCallback(this), this);
        } catch (JSONException e1) {
            e1.fillInStackTrace();
        }
    }

    void showResults(List<InformationPageItem> result) {
        // On page 1 the new list replaces the results; on any other page its items are appended.
        if (pageNo == 1)
            this.results = result;
        else
            this.results.addAll(result);
        resultAdapter.setItems(results);
        // The adapter is set on the list each time, which also covers the first result before any
        // adapter was attached.
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * The item is passed on as informationPageItem, which the detail screen reads.
     */
    public void openDetail(InformationPageItem item) {

        Bundle b = new Bundle();
        b.putSerializable("informationPageItem", item);

        // The subclass HealthInfoDetailActivity_ is started, because that class binds the detail
        // views.
        startActivityWithBundle(HealthInfoDetailActivity_.class, b);

    }

    void handleClick(View v) {
        // Both the left layout and the right title view close the screen, and other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.layout_left:
            case R.id.tv_title_right:
                finish();
                break;
        }
    }

    private void performSearch(String strInput) {
        // Empty text shows a toast and clears the kept results instead of sending a request.
        if (TextUtils.isEmpty(strInput)) {
            postToast("查点什么呢？");
            // results can be null if a null list was passed to showResults, hence the check.
            if (results != null)
                results.clear();
            resultAdapter.notifyDataSetChanged();
            return;
        }
        requestSearch(strInput);

    }

    /**
     * 上拉刷新
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        String keyword = searchInput.getText().toString();
        // With no keyword there is nothing to request, so both refresh indicators are reset at
        // once. Otherwise they stay until stopRefreshing runs.
        if (keyword == null || keyword == "" || keyword.length() <= 0) {
            stopRefreshing();
            return;
        }
        requestSearch(keyword);
    }

    /**
     * 头界面刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Same check as the footer refresh, so both gestures send the same request.
        String keyword = searchInput.getText().toString();
        if (keyword == null || keyword == ""
                || keyword.length() <= 0) {
            stopRefreshing();
            return;
        }
        requestSearch(keyword);
    }

    /**
     * Resets the footer and the header; in the subclass this body runs on the main thread through
     * a posted runnable.
     */
    void stopRefreshing() {
        if (refreshView != null) {
            refreshView.resetFooter();
            refreshView.resetHeader();
        }

    }
}
