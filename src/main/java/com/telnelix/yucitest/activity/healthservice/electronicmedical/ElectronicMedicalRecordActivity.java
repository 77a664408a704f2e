/*
 * Shows a user's electronic medical records in a paged, pull-to-refresh list and lets the user
 * open or delete them. Requests are JSON command objects with a "cmd" and a "params" object, sent
 * as the request tag to one service URL. Callbacks hand results back through showRecords, which
 * keeps records and displayedRecords pointing at the same list. The page number lives in
 * refreshView, not in the pageNo field: a header pull resets it to 1, and loadRecords reads it for
 * each query.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlPicBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicMedicalRecordActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    PullToRefreshView refreshView;
    ListView recordListView;
    String userId;
    ElectronicMedicalRecordAdapter recordAdapter;
    List<ElectronicMedicalRecordlBean> records;
    private List<ElectronicMedicalRecordlBean> displayedRecords = new ArrayList<>();
    /**
     * Sent as a string in each query; 10 rows per page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;


    void setupViews() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setFocusable(false);
        refreshView.setClickable(false);

        // An empty string is stored when no user id was saved, and that empty value is still sent
        // in queries.
        userId = preferences.getString("userId", "");

        setCenterTitleRes(R.string.electronic_medical_record);
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.ic_addpill_normal, new ElectronicMedicalOpenListener(this, userId));
        // Page 1 makes the first response replace the list instead of appending to it.
        refreshView.setPage(1);
        loadRecords(userId);
    }

    private void loadRecords(String userId) {
        JSONObject jsonObjects_params = new JSONObject();
        JSONObject jsonObject_post = new JSONObject();
        try {
            jsonObjects_params.put("userId", userId);
            // The page comes from refreshView, so whatever page the view holds when this runs is
            // the one requested.
            jsonObjects_params.put("pageNo", String.valueOf(refreshView.getPage()));
            jsonObjects_params.put("pageSize", String.valueOf(pageSize));
            jsonObject_post.put("cmd", "queryMedicalrecordPageList");
            jsonObject_post.put("params", jsonObjects_params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://api.example:6080/as/HRMedicalrecordService/medicalrecordService/key")
                .setTag(jsonObject_post.toString())
                .enqueue(new ElectronicMedicalListCallback(this), this);
        // Runs as soon as enqueue returns, not from the response callback.
        finishRefresh();
    }

    void deleteRecord(String id, int position) {
        JSONObject jsonObjects_params = new JSONObject();
        JSONObject jsonObject_post = new JSONObject();
        try {
            jsonObjects_params.put("id", id);
            jsonObject_post.put("cmd", "deleteMedicalrecord");
            jsonObject_post.put("params", jsonObjects_params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://api.example:6080/as/HRMedicalrecordService/medicalrecordService/key")
                .setTag(jsonObject_post.toString())
                .enqueue(new ElectronicMedicalDeleteCallback(this, position), this);
    }


    void setTitleText(String value) {
        postToast(value);
    }

    void showRecords(int type, int position, List<ElectronicMedicalRecordlBean> list) {

        // Type 1 removes the deleted row by position from the shared list before any new rows are
        // merged in.
        if (type == 1) {
            records.remove(position);
            displayedRecords = records;
        }
        if (list != null) {
            // On page 1 the incoming list replaces the old one. On later pages it is appended: for
            // example, 10 shown plus 10 from page 2 gives 20.
            if (refreshView.getPage() == 1) {
                displayedRecords = list;
            } else {
                displayedRecords.addAll(list);
            }


        }
        // From here on, records and displayedRecords are the same list object, so a later removal
        // through records also changes what is displayed.
        records = displayedRecords;
        // A new adapter is built on every call rather than updating the existing one.
        recordAdapter = new ElectronicMedicalRecordAdapter(this, displayedRecords);
        recordListView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    public void showDeleteConfirm(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除该电子病历?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new ConfirmDialogListener(this, position))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();
        builder.setOnKeyListener(new DialogKeyListener(this));
    }

    public void openRecordDetail(int position) {
        // Only positions inside the list are opened: with 3 records, position 2 passes and
        // position 3 is ignored.
        if (records.size() >= position + 1) {
            List<ElectronicMedicalRecordlPicBean> piclist = records.get(position).getPiclist();
            Bundle bundle = new Bundle();
            bundle.putString("id", records.get(position).getId());
            bundle.putString("patientname", records.get(position).getPatientname());
            bundle.putString("age", records.get(position).getAge());
            bundle.putString("visitingTimestr", records.get(position).getVisitingTimestr());
            bundle.putString("sex", records.get(position).getSex());
            bundle.putString("illness", records.get(position).getIllness());
            bundle.putString("message", records.get(position).getMessage());
            bundle.putString("department", records.get(position).getDepartment());
            // The picture list is cast to Serializable so it can go into the bundle.
            bundle.putSerializable("picList", (Serializable) piclist);
            // Request code 100 identifies the detail screen's result.
            startActivityForResultWithBundle(ElectronicMedicalRecordDetailActivity_.class, 100, bundle);
        }

    }


    void handleDeleteResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reloads using the page the view currently holds; the page is not reset to 1 here.
            loadRecords(userId);
        }
    }

    void refreshList() {
        refreshView.updateLoadingResult(4);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // This method does not change the page number, so it fetches whatever page refreshView
        // reports.
        loadRecords(userId);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Going back to page 1 makes showRecords replace the list instead of appending to it.
        refreshView.setPage(1);
        loadRecords(userId);
    }

    void finishRefresh() {
        if (refreshView != null) {
            refreshView.resetFooter();
            refreshView.resetHeader();
        }
    }

    @Override
    protected void onRestart() {

        // Runs setupViews again before the superclass call, so returning to this screen resets
        // paging to page 1 and reloads the list.
        setupViews();
        super.onRestart();
    }
}
