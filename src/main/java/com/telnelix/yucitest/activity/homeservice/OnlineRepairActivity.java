/*
 * Repair request form. setupViews fills the owner's name, address and avatar from preferences when
 * "isPerfect" is "YES", and hides the phone controls when no "service_tel" is stored. An
 * incomplete profile sends the user to OwnerDetailActivity_ with request code 100, and
 * refreshOwnerInfo redraws the owner block after a RESULT_OK. The repair type is picked from a
 * bottom popup that writes its label into typeView. isInputValid checks that label and the content
 * before submitRepair maps it to a server type and sends the request. The phone row opens the
 * dialer after a confirm dialog.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.OwnerDetailActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.AvatarPopupWindow;
import com.telnelix.yucitest.view.CircleImageView;
import com.telnelix.yucitest.view.CustomDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class OnlineRepairActivity extends BaseActivity {

    RelativeLayout typeLayout;
    TextView typeView;
    TextView addressView;
    TextView nameView;
    EditText addressInput;
    EditText contentInput;
    CircleImageView avatarView;
    RelativeLayout ownerLayout;
    ImageView checkIcon;
    TextView addDataHint;
    RelativeLayout phoneLayout;
    Button phoneButton;
    Button submitButton;




    /**
     * A new popup replaces this on every showTypePopup, and typeClickListener always works on the
     * latest one.
     */
    AvatarPopupWindow typePopup;

    void setupViews() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("物业服务");
        // Only the exact value "YES" fills the owner block; any other value leaves the layout
        // defaults and the add-data hint.
        if(preferences.getString("isPerfect","NO").equals("YES")){
            // An empty stored name falls back to a fixed display name.
            if(StringUtils.isEmpty(preferences.getString("name",""))){
                nameView.setText("示例社区");
            }else{
                nameView.setText(preferences.getString("name",""));
            }
            // The address is four preference values joined with no separator; submitRepair and
            // refreshOwnerInfo build it the same way.
            addressView.setText(preferences.getString("villageName","")+preferences.getString("houseName","")
                    +preferences.getString("plateName","")+preferences.getString("tenementName",""));
            //已经完善
            addDataHint.setVisibility(View.GONE);
            // The default avatar covers loading, failure and an empty path. The image is cached in
            // memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_defaultavatar)
                    .showImageOnFail(R.drawable.ic_defaultavatar)
                    .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(preferences.getString("iconPath",""), avatarView, options);
            // INVISIBLE hides the check icon but keeps its space in the layout.
            checkIcon.setVisibility(View.INVISIBLE);
        }
        // Without a service number, both the phone row and its button are removed from the layout.
        if(StringUtils.isEmpty(preferences.getString("service_tel",""))){
            phoneLayout.setVisibility(View.GONE);
            phoneButton.setVisibility(View.GONE);
        }
    }

    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.add_data_layout:
                //完善个人资料
                if(preferences.getString("isPerfect","NO").equals("NO")){
                    // The owner screen gets type 1 and an empty owner list; request code 100 marks
                    // the result for this screen.
                    ArrayList<String> ownerlist = new ArrayList<>();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    bundle.putSerializable("ownerlist",ownerlist);
                    startActivityForResultWithBundle(OwnerDetailActivity_.class,100,new Bundle[]{bundle});
                }
                break;
            case R.id.online_repair_rel_type:
                showTypePopup();
                break;
            case R.id.online_repair_sub:
                // The submit button is disabled for a short time so that repeated taps do not send
                // duplicate requests.
                ViewUtils.disableTemporarily(submitButton);
                if(preferences.getString("isPerfect","NO").equals("NO")){
                    postToast("请先完善个人资料");
                    ArrayList<String> ownerlist = new ArrayList<>();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    bundle.putSerializable("ownerlist",ownerlist);
                    startActivityForResultWithBundle(OwnerDetailActivity_.class,100,new Bundle[]{bundle});
                    // Returning here skips validation and submission until the profile is
                    // complete.
                    return;
                }
                if (isInputValid()) {
                    submitRepair();
                }
                break;
            case R.id.online_repair_phone:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("您确定拨打电话?");
                builder.setPhone(preferences.getString("service_tel",""));
                // The positive button carries the cancel label and only dismisses. The negative
                // button carries the confirm label and opens the dialer.
                builder.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only fills the dialer with the number; the user
                                // still has to place the call.
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + preferences.getString("service_tel",""))));
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * The popup is dismissed first. The first or second button then copies that option's label
     * from the popup into typeView, and cancel leaves the current type unchanged.
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            typePopup.dismiss();
            switch (v.getId()) {
                case R.id.btn_first:
                    typeView.setText(typePopup.getFirstText());

                    break;
                case R.id.btn_second:
                    typeView.setText(typePopup.getSecondeText());
                    break;

                case R.id.cancel:
                    break;
                default:
                    break;
            }
        }
    };

    private void showTypePopup() {
        // The keyboard is hidden first so it does not cover the bottom popup.
        ViewUtils.hideKeyboard(contentInput, OnlineRepairActivity.this.context);
        typePopup = new AvatarPopupWindow(this, typeClickListener);
        typePopup.setOptions("个人报修", "公共报修");
        LinearLayout view;
        // The inflated layout is used only as the anchor for showAtLocation, which places the
        // popup at the bottom centre with no offset.
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_shop, null);
        typePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submitRepair() {
        JSONObject j_obj = new JSONObject();
        JSONObject j = new JSONObject();
        try {
            // The personal label maps to "PERSONAGE" and the public label to "PUBLIC"; any other
            // text leaves out both type and addressInfo, which is why isInputValid checks the
            // label first.
            if ("个人报修".equals(typeView.getText().toString())) {
                j.put("type", "PERSONAGE");
                j.put("addressInfo", preferences.getString("villageName","")
                        +preferences.getString("houseName","")+preferences.getString("plateName","")
                        +preferences.getString("tenementName",""));
            } else if ("公共报修".equals(typeView.getText().toString())) {
                j.put("type", "PUBLIC");
                j.put("addressInfo", preferences.getString("villageName","")
                        +preferences.getString("houseName","")+preferences.getString("plateName","")
                        +preferences.getString("tenementName",""));
            }
            j.put("content", contentInput.getText());
            j.put("userId", preferences.getString("userId",""));
            j.put("villageId", preferences.getString("villageId",""));
            // Final shape: {"params":{"type","addressInfo","content","userId","villageId"}}; after
            // a JSONException, the partly built object is still sent.
            j_obj.put("params", j);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-portal.example/sd/vapp/restapi/estate/repair/createRepairRec")
                .setTag(j_obj.toString())
                .enqueue(new OnlineRepairCallback(this), this, null);
    }

    /**
     * Returns true only when the type label is one of the two options and the trimmed content is
     * not empty, and each failure shows its own toast. For example, a chosen type with content "
     * " trims to "", so the content toast appears and the method returns false.
     */
    private boolean isInputValid() {
        if ("个人报修".equals(typeView.getText().toString()) || "公共报修".equals(typeView.getText().toString())) {
            if (contentInput.getText() == null || contentInput.getText().toString().trim().equals("")) {
                Toast.makeText(this, "请填写报修内容", Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        } else {
            Toast.makeText(this, "请选择报修类别", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Acts only on RESULT_OK and reads the owner fields from preferences again, like setupViews
     * but without checking the "isPerfect" flag.
     */
    void refreshOwnerInfo(int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            addressView.setText(preferences.getString("villageName","")+preferences.getString("houseName","")
                    +preferences.getString("plateName","")+preferences.getString("tenementName",""));
            if(StringUtils.isEmpty(preferences.getString("name",""))){
                nameView.setText("示例社区");
            }else{
                nameView.setText(preferences.getString("name",""));
            }
            addDataHint.setVisibility(View.GONE);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_defaultavatar)
                    .showImageOnFail(R.drawable.ic_defaultavatar)
                    .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(preferences.getString("iconPath",""), avatarView, options);
            checkIcon.setVisibility(View.INVISIBLE);
        }
    }
}
