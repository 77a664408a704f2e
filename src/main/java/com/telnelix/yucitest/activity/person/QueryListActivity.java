/*
 * Lets the user pick one entry from a community, building, unit or household list that the server
 * returns. The "from" extra chooses the level and its endpoint, and the "id" extra is the parent
 * the query is filtered by. CommunityListCallback receives the response together with the level
 * number. selectCommunity returns the chosen Community to the caller as the "data" extra with
 * RESULT_OK.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.net.BaseRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryListActivity extends BaseActivity {

    /**
     * Assigned by the generated subclass once the layout is set, before initPage runs.
     */
    ListView listView;

    private String parentId;
    private int fromType;
    List<Community> communities;
    SharedPreferences preferences2;

    /**
     * Needs extras on the launching Intent, because getExtras() is dereferenced directly. Both
     * "from" and "id" are read from it.
     */
    void initPage() {
        preferences2 = getSharedPreferences("ZHSQ", MODE_PRIVATE);
        setCenterTitle("选择小区");
        setLeftButton(0, R.drawable.back);

        Bundle bundle = getIntent().getExtras();
        fromType = bundle.getInt("from");
        parentId = bundle.getString("id");

        /*
         * 选择小区
		 */
        switch (fromType){
            // Levels 1 to 4 map to endpoint and title pairs. Any other "from" value sends no
            // request and leaves the title as "选择小区".
            case 1:
                requestList(parentId, "/sd/vapp/restapi/estate/community/queryAbleVillages", 1);
                break;
		 /*
		 * 选择楼栋
		 */
            case 2:
                requestList(parentId, "/sd/vapp/restapi/estate/community/queryAbleHouses", 2);
                setCenterTitle("选择楼栋");
                break;
		 /*
		 * 选择单元
		 */
            case 3:
                requestList(parentId, "/sd/vapp/restapi/estate/community/queryAllPlate", 3);
                setCenterTitle("选择单元");
                break;
		 /*
		 * 选择住户
		 */
            case 4:
                requestList(parentId, "/sd/vapp/restapi/estate/community/queryAllTenement", 4);
                setCenterTitle("选择住户");
                break;

            default:
                break;
        }

    }

    /**
     * Wraps the id as {"params": {key: id}}, where the key depends on the level. For example, type
     * 2 with id "v9" gives {"params":{"villageId":"v9"}}. A JSONException is only printed, and the
     * request is still sent with whatever was built.
     */
    private void requestList(String id, String apiUrl, int type) {
        String url = "http://app.neighborhood.example" + apiUrl;
        JSONObject jso = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            switch (type) {
                case 1:
                    params.put("identityCode", id);
                    break;
                case 2:
                    params.put("villageId", id);
                    break;
                case 3:
                    params.put("houseId", id);
                    break;
                case 4:
                    params.put("plateId", id);
                    break;
                default:
                    break;
            }
            jso.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same type is passed to the callback so it knows which level's data it is handling.
        new BaseRequest.RequestBuilder().setUrl(url).setTag(jso.toString())
                .enqueue(new CommunityListCallback(this, "正在加载中..", type), this);
    }


    /**
     * Does nothing while the list is null or empty, so taps before a response arrives are ignored.
     * Otherwise position must be a valid index into communities.
     */
    void selectCommunity(int position) {
        if(communities==null){
            return;
        }
        if(communities.size()<=0){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", communities.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
