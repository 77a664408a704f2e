/*
 * Shows one repair request and lets the user mark it resolved. initView loads the detail by the
 * "id" extra. A confirmation dialog leads to markRepairDone, which sends STATUS_DONE together with
 * the texts currently shown. On finish, if dataChanged is set, the caller receives RESULT_OK with
 * the list position it passed in.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.view.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRepairListDetailActivity extends BaseActivity {

    TextView repairContentTv;
    TextView statusTv;
    TextView addressTv;
    ImageView photoImage;
    LinearLayout photoLiner;
    TextView repairTimeTv;
    TextView repairUserTv;
    TextView repairTelTv;
    TextView remarkTv;
    int repairId;
    boolean dataChanged = false;

    void initView(){
        setLeftButton(0,R.drawable.back);
        setCenterTitle("报修详情");
        // An absent id defaults to 0, and 0 means no detail request is made.
        repairId = getIntent().getIntExtra("id",0);
        if(repairId!=0){
            loadDetail(repairId);
        }
    }

    void onViewClick(View view){
        switch (view.getId()){
            case R.id.confirm_tv:
                // The positive slot carries the "取消" label with the dismiss listener, and the
                // negative slot carries "确定" with the confirm listener.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessageVisible(false);
                builder.setTitle("您确定您此次的报修问题\n已经成功解决?");
                builder.setPositiveButton("取消",new RepairDetailDismissListener(this));
                builder.setNegativeButton("确定",new RepairDeleteConfirmListener(this));
                builder.create().show();
                break;
        }
    }

    private void loadDetail(int repairId){
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("id", repairId+"");
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/estate/repair/queryMyRepariDetail")
                .setTag(outterJson.toString())
                .enqueue(new RepairDetailCallback(this),this);
    }

    /**
     * Copies the repair time, repair user, phone and remark from the views, so they must already
     * be filled when this runs. The id is sent as a string.
     */
    void markRepairDone(int repairId){
        JSONObject outterJson = new JSONObject();
        JSONObject args = new JSONObject();
        try{
            args.put("id", repairId+"");
            args.put("status","STATUS_DONE");
            args.put("repair_time",repairTimeTv.getText());
            args.put("repair_user",repairUserTv.getText());
            args.put("repair_tel",repairTelTv.getText());
            args.put("remark",remarkTv.getText());
            outterJson.put("params", args);
        }catch (JSONException e){
            e.printStackTrace();
        }
        new RequestBuilder()
                .setUrl("https://api.service.example/sd/vapp/restapi/estate/repair/repairRecMaintenance")
                .setTag(outterJson.toString())
                .enqueue(new RepairPrintCallback(this),this);
    }

    @Override
    public void finish() {
        // Sets a result only when dataChanged is true, returning the "position" extra, or -1 when
        // it is absent. Otherwise the result is left as it was.
        if(dataChanged){
            Intent data = new Intent();
            data.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

}
