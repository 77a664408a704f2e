/*
 * Fragment that lists a shop's goods categories and edits them through server requests. init()
 * wires the buttons, captures the host GoodsManagementActivity and loads the list through
 * ClassificationListCallback, which fills the shared classifications list and adapter. The top
 * buttons switch between edit mode and done mode by setting each item's show flag. The item
 * buttons open dialogs for renaming and deleting, or swap sort numbers with the previous row to
 * move a row up. Every request is enqueued with the host activity cast to DialogHost.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.adapter.GoodsClassificationAdapter;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.GoodsClassification;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.CustomDialog;
import com.telnelix.yucitest.view.DialogHost;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassificationFragment extends BaseFragment
        implements View.OnClickListener, GoodsClassificationAdapter.ItemOperateListener {

    /**
     * These views are never assigned in this class, so they have to be set before init() registers
     * listeners on them.
     */
    ListView listView;
    Button addButton, changeButton;
    RelativeLayout editLayout;
    LinearLayout doneLayout;
    /**
     * Created by ClassificationListCallback on the first load; the edit and done cases in onClick
     * notify it and need it to exist.
     */
    GoodsClassificationAdapter adapter;
    /**
     * Host activity, cast once in init(); its businessId names the shop in the list and add
     * requests, so those requests need init() to have run.
     */
    private GoodsManagementActivity activity2;

    /**
     * Shared with ClassificationListCallback, which clears and refills this same instance instead
     * of replacing it.
     */
    List<GoodsClassification> classifications = new ArrayList<>();

    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }

    /**
     * Must run after the views are set, since it registers this fragment as their click listener,
     * and before any request that reads activity2.
     */
    void init() {
        addButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        activity2 = (GoodsManagementActivity) getActivity();
        loadCategories(false);
    }


    /**
     * Builds {"params":{"shop":<businessId>}} and passes its text through setTag; refresh is
     * forwarded so the callback either builds the adapter or notifies it.
     */
    void loadCategories(boolean refresh) {
        JSONObject requestObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", activity2.businessId);
            requestObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().
                setUrl("http://api.community-app.example/sd/vapp/restapi/ebusiness/shopProductCategory/list").
                setTag(requestObject.toString()).
                enqueue(new ClassificationListCallback(this, "", refresh), (DialogHost) getActivity()
                );
    }

    /**
     * Called from the move-up case with the selected row first and the row above it second. Both
     * items go in one request to the same update endpoint that a rename uses, and position goes to
     * MoveUpCallback.
     */
    private void updateCategories(String name, String currentSortNo, String id, String name2, String sortNo2, String id2, final int position) {
        JSONObject requestObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject item = new JSONObject();
        JSONObject item2 = new JSONObject();
        try {
            // the two items swap their sort numbers
            item.put("id", id);
            item.put("name", name);
            // For example, with a current sortNo of "5" and a previous sortNo of "2", this item is
            // sent with "2" and the previous one with "5".
            item.put("sortNo", sortNo2);

            item2.put("id", id2);
            item2.put("name", name2);
            item2.put("sortNo", currentSortNo);


            JSONArray items = new JSONArray();
            items.put(item);
            items.put(item2);
            params.put("items", items);
            requestObject.put("params", params);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().
                setUrl("http://api.community-app.example/sd/vapp/restapi/ebusiness/shopProductCategory/update").
                setTag(requestObject.toString()).
                enqueue(new MoveUpCallback(this, "", position), (DialogHost) getActivity()
                );
    }

    /**
     * Sends one category's id, name and sortNo to the update endpoint; RenameCallback receives the
     * position and the new name.
     */
    void updateCategory(String name, String sortNo, String id, final int position) {
        JSONObject requestObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("name", name);
            params.put("sortNo", sortNo);
            requestObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().
                setUrl("http://api.community-app.example/sd/vapp/restapi/ebusiness/shopProductCategory/update").
                setTag(requestObject.toString()).
                enqueue(new RenameCallback(this, "", position, name), (DialogHost) getActivity()
                );
    }

    /**
     * Adds a category to activity2's shop with the given name and sortNo; ReloadCallback gets no
     * position, unlike the callbacks for the other edits.
     */
    void addCategory(String name, String sortNo) {
        JSONObject requestObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", activity2.businessId);
            params.put("name", name);
            params.put("sortNo", sortNo);
            requestObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().
                setUrl("http://api.community-app.example/sd/vapp/restapi/ebusiness/shopProductCategory/add").
                setTag(requestObject.toString()).
                enqueue(new ReloadCallback(this, ""), (DialogHost) getActivity()
                );
    }


    /**
     * Deletes a category by id alone; the list position is passed only to DeleteCallback.
     */
    void deleteCategory(String id, final int position) {
        JSONObject requestObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            requestObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().
                setUrl("http://api.community-app.example/sd/vapp/restapi/ebusiness/shopProductCategory/delete").
                setTag(requestObject.toString()).
                enqueue(new DeleteCallback(this, "", position), (DialogHost) getActivity()
                );
    }

    /**
     * 选项列表三个按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm label 确定 is on the negative button and the cancel label 取消 on the
            // positive one, so AddClassificationListener, which is given the builder, handles the
            // confirm action.
            case R.id.goods_manage_Classifi_img_new:
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("请输入分类名称");
                builder.setPositiveButton("取消", new DismissDialogListener(this));
                builder.setNegativeButton("确定", new AddClassificationListener(this, builder));
                builder.create().show();
                break;

            // Entering edit mode sets show on every item before a single notify, so all rows
            // redraw together, then editLayout replaces doneLayout.
            case R.id.goods_manage_Classifi_img_change:
                for (int i = 0; i < classifications.size(); i++) {
                    classifications.get(i).setShow(true);
                }
                adapter.notifyDataSetChanged();
                editLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
                break;
            // Leaving edit mode reverses the change case: the layouts swap back and every show
            // flag is cleared before notifying.
            case R.id.goods_manage_Classifi_btn:
                editLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < classifications.size(); i++) {
                    classifications.get(i).setShow(false);
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * 商品分类列表中的编辑，删除，上移按钮的点击事件
     */
    @Override
    public void onItemOperate(View v, int position) {
        final CustomDialog.Builder builder;
        switch (v.getId()) {
            // The row index comes from the clicked view's tag, not from the position argument, and
            // the dialog message is preset to that row's current name.
            case R.id.item_goodsman_img_edit://编辑分类
                builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("请输入分类名称");
                builder.setPositiveButton("取消", new HideDialogListener(this));
                builder.setNegativeButton("确定", new EditClassificationListener(this, builder, v));
                builder.create().show();
                builder.setMessage(classifications.get((int) v.getTag()).getName());
                break;

            // Delete asks for confirmation with the message area hidden; ConfirmDeleteListener is
            // given the view so it can read the row from its tag.
            case R.id.item_goodsman_img_delete://删除分类
                builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("确定删除该分类吗?");
                builder.setMessageVisible(false);
                builder.setPositiveButton("取消", new CloseDialogListener(this));
                builder.setNegativeButton("确定", new ConfirmDeleteListener(this, v));
                builder.create().show();
                break;

            case R.id.item_goodsman_img_up://上移分类
                // The loop only finds the row whose index equals the view's tag; no other row is
                // acted on.
                for (int i = 0; i < classifications.size(); i++) {
                    if (i == (int) v.getTag()) {
                        if (i > 0) {//当此Item不是第一个时，他前面的Item不是全部商品
                            // The swap happens only when the row above is specific, so nothing
                            // moves above the all-goods entry; for example, with all-goods at
                            // index 0, pressing up on index 1 does nothing.
                            if (classifications.get(i - 1).isSpecific()) {
                                updateCategories(classifications.get(i).getName(),
                                        classifications.get(i).getSortNo(),
                                        classifications.get(i).getId(),
                                        classifications.get(i - 1).getName(),
                                        classifications.get(i - 1).getSortNo(),
                                        classifications.get(i - 1).getId(),
                                        i);


                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Sorts by sortNo read as an integer, so "10" comes after "9" instead of before it as it would
     * in a text sort. ClassificationListCallback replaces null or blank values with "0" before
     * sorting, because Integer.valueOf cannot parse those.
     */
    public class SortNoComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {// 按sortNo升序排列
            GoodsClassification s0 = (GoodsClassification) arg0;
            GoodsClassification s1 = (GoodsClassification) arg1;
            return Integer.valueOf(s0.getSortNo()) -
                    Integer.valueOf(s1.getSortNo());

        }

    }

}
