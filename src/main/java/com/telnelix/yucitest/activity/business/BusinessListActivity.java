/*
 * Lists shops in pages of ten, either nearby shops when businessType is set or the shops of one
 * category, and opens a shop's product list on selection. initView sets the title, registers the
 * pull-to-refresh listeners, resets to page 1 and loads. A header refresh restarts at page 1, and
 * a footer refresh requests whatever page the refresh view currently holds. Replies go to
 * BusinessListCallback, which receives this activity.
 */
package com.telnelix.yucitest.activity.business;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.BusinessAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Business;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.NetworkUtils;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    PullToRefreshView refreshView;

    ListView listView;

    TextView emptyTextView;

    private String pageNo = "1";
    String businessType;
    List<Business> businesses = new ArrayList<>();
    String categoryId;
    String categoryName;
    BusinessAdapter shopAdapter;
    int loadedCount = 0;

    void initView() {
        setLeftButton(0, R.drawable.back);
        // Any non-null businessType, even an empty one, selects nearby mode; otherwise the title
        // is the category name from the intent.
        if (businessType != null) {
            setCenterTitle("周边商家");
        } else {
            setCenterTitle(categoryName);
        }
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setPage(1);
        loadShops(false);
    }

    /**
     * Builds {params:{...}}: nearby mode sends empty category and name, category mode sends
     * categoryId, and both send the same estate value. On page 2 the body carries pageNo "2" and
     * pageSize "10".
     */
    public String buildRequestParams() throws JSONException {
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            if (businessType != null) {
                params.put("category", "");
                params.put("name", "");
                params.put("estate","YUCITEST");
            } else {
                params.put("category", categoryId);
                params.put("estate","YUCITEST");
            }
            params.put("pageSize", "10");
            params.put("pageNo", refreshView.getPage() + "");
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return all.toString();
    }

    private void loadShops(Boolean showDialog) {
        try {
            new BaseRequest.RequestBuilder()
                    .setUrl("http://app.backend.example/sd/vapp/restapi/ebusiness/shop/list")
                    .setTag(buildRequestParams())
                    .enqueue(new BusinessListCallback(this, showDialog), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * position indexes businesses directly, so it must lie within that list's current size.
     */
    void openShopDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("business_id", businesses.get(position).getId());
        bundle.putString("shopName", businesses.get(position).getName());
        startActivityWithBundle(ShopProductListActivity_.class, bundle);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadShops(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The page is reset before the request so that the first page is fetched.
        refreshView.setPage(1);
        loadShops(true);
        // The network check runs after the request is enqueued, so the toast only accompanies the
        // attempt and does not stop it.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the last-updated label in front of the current time formatted as yyyy-MM-dd HH:mm:ss in
     * the default time zone.
     */
    String getUpdateTimeText() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(System.currentTimeMillis());
        return "上次更新:" + date;
    }
}
