/*
 * Profile completion screen. The user picks a village, building, unit and room in that order
 * through QueryListActivity_, enters a name, may set an avatar, and submits everything as one
 * multipart request. Each picker's shown text is the name, and its view tag holds the id. Choosing
 * a higher level clears every level below it. Values already saved in preferences prefill the
 * pickers and lock them. Results 1 and 2 send a gallery or camera image to cropping, result 3
 * stores the crop, and results 100–103 carry picker choices.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.AvatarPopupWindow;
import com.telnelix.yucitest.view.CircleImageView;
import com.telnelix.yucitest.view.CustomDialog;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddDataActivity extends BaseActivity {
    /**
     * submitUserInfo reads the ids from these views' tags and the names from their text.
     */
    TextView pay_pick_village, pay_pick_number, pay_pick_unit, pay_pick_room;//小区名称,楼栋,单元号,门牌号。
    EditText et_name;
    ImageView pay_pick_village_im, pay_pick_number_im, pay_pick_unit_im, pay_pick_room_im;
    Button btn_sava;//保存用的按钮
    CircleImageView image;//头像
    TextView tx_title_right;

    /**
     * Boxed so that null means the register extra was absent; initView only tests for null, so
     * even a false value takes the registration path.
     */
    Boolean isRegister;//标志位

    //小区等信息
    private Community village;
    private Community house;
    private Community unit;
    private Community room;

    private File photoFile;
    /**
     * Set only when a crop result was saved; while null, submission sends no icon file.
     */
    private String avatarPath = null;
    /**
     * Request code 2 expects the camera shot at DCIM/Camera/<photoName>.jpg under external
     * storage.
     */
    String photoName;
    String iconPath = null;//图片显示路径

    AvatarPopupWindow popupWindow;
    // 头像点击响应事件
    private View.OnClickListener pickClickListener = new PhotoPickerClickListener(this);

    //聊天相关信息
    String chatName;
    /**
     * Filled from the hxName and hxPsw intent extras by AddDataActivity_.
     */
    String chatPassword;
    UserDao userDao;

    EaseUser chatUser;//聊天对象

    /*页面初始化*/
    void initView() {
        userDao = new UserDao(this);
        setCenterTitle("完善个人资料");

        // YES means the profile was completed earlier; its saved building, unit and room are then
        // shown read-only.
        String isPerfect = preferences.getString("isPerfect", "NO");

        String villageName = preferences.getString("villageName", ""); // 小区名称
        String villageId = preferences.getString("villageId", "");

        pay_pick_village.setText(villageName);

        // A saved village locks the village picker and seeds the village field, so the building
        // picker works straight away.
        if (!StringUtils.isEmpty(villageId) && !StringUtils.isEmpty(villageName)) {
            pay_pick_village.setClickable(false);
            pay_pick_village_im.setVisibility(View.INVISIBLE);
            pay_pick_village.setTag(villageId);
            village = new Community();
            village.setId(villageId);
            village.setName(villageName);
        }

        if (isPerfect.equals("YES")) {
            pay_pick_number_im.setVisibility(View.INVISIBLE);
            pay_pick_unit_im.setVisibility(View.INVISIBLE);
            pay_pick_room_im.setVisibility(View.INVISIBLE);
            String photoUrl = preferences.getString("iconPath", "");//图片
            iconPath = photoUrl;
            String houseId = preferences.getString("houseId", ""); // 楼栋Id
            String unitId = preferences.getString("plateId", ""); // 单元Id
            String roomId = preferences.getString("tenementId", ""); // 房间Id
            String houseName = preferences.getString("houseName", ""); // 楼栋名称
            String unitName = preferences.getString("plateName", ""); // 单元名称
            String roomName = preferences.getString("tenementName", ""); // 房间名称
            String name = preferences.getString("name", ""); // 姓名

            if (houseId != null && houseName != null) {
                house = new Community();
                house.setId(houseId);
                house.setName(houseName);
            }
            if (unitId != null && unitName != null) {
                unit = new Community();
                unit.setId(unitId);
                unit.setName(unitName);
            }
            if (roomId != null && roomName != null) {
                room = new Community();
                room.setName(roomName);
                room.setId(roomId);
            }

            // Text and tags are filled together so the save check, which reads text, and
            // submitUserInfo, which reads tags, see matching values.
            pay_pick_number.setText(houseName);
            pay_pick_unit.setText(unitName);
            pay_pick_room.setText(roomName);
            //关联Id
            pay_pick_number.setTag(houseId);
            pay_pick_unit.setTag(unitId);
            pay_pick_room.setTag(roomId);
            et_name.setText(name);
            et_name.requestFocus();

            pay_pick_number.setClickable(false);
            pay_pick_unit.setClickable(false);
            pay_pick_village.setClickable(false);
            pay_pick_room.setClickable(false);
        }
        // Caps the name at 8 characters as it is typed.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};//允许长度
        et_name.setFilters(filters);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .showImageOnFail(R.drawable.ic_defaultavatar)
                .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();

        if (!StringUtils.isEmpty(preferences.getString("userId", ""))) {
            ImageLoader.getInstance().displayImage(iconPath, image, options);
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + String.valueOf(R.drawable.ic_takephoto_normal), image);
        }

        // In the registration flow, AddDataRunnable is posted to the main looper, so it runs after
        // initView returns, and a right-side button is added; otherwise only a back button is
        // shown.
        if (isRegister!=null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new AddDataRunnable(this));
            setRightButton(R.string.data, 0, new AddDataClickListener(this));
        }else {
            setLeftButton(0,R.drawable.back);
        }
    }

    //更换头像弹出
    private void showPickPopup() {
        popupWindow = new AvatarPopupWindow(this, pickClickListener);
        // 显示窗口
        LinearLayout mainView = (LinearLayout) LayoutInflater.from(AddDataActivity.this).inflate(R.layout.activity_shop, null);
        popupWindow.showAtLocation(mainView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 3 do nothing when data is null, while code 2 ignores data and reads the
        // photo from the fixed camera path.
        switch (requestCode) {
            case 1://打开相册
                if (data != null) {
                    Uri uri = data.getData();
                    ImageCropper.cropImage(AddDataActivity.this, uri);
                }
                break;
            case 2:
                File picture = new File(Environment.getExternalStorageDirectory()
                        .getPath()
                        + "/DCIM/Camera/"
                        + photoName + ".jpg");
                ImageCropper.cropImage(AddDataActivity.this, Uri.fromFile(picture));
                break;
            case 3:
                if (data != null) {
                    handleCropResult(data);
                }
                break;
        }
        // Base handling runs for every code; location results 100–103 are handled by
        // AddDataActivity_ after this method returns.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void handleCropResult(Intent picdata) {
        Bundle extras = picdata.getExtras();
        // Only the inline bitmap under the "data" extra is used; it is shown at once and written
        // to a timestamped file whose path becomes avatarPath.
        if (picdata.getExtras() != null) {
            Bitmap photo = extras.getParcelable("data");

            image.setImageBitmap(photo);
            avatarPath = ImageFileHelper.saveBitmapWithTimestamp(photo);
        }
    }

    /**
     * Each picker opens QueryListActivity_ with a from level of 1–4 and the parent's id, using
     * request codes 100–103, which AddDataActivity_ maps back to the on…Selected handlers. A
     * missing parent level blocks the step with a toast.
     */
    void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.image:
                showPickPopup();
                break;
            case R.id.pay_pick_village:
                bundle = new Bundle();
                bundle.putString("id", "YUCITEST");//小区编号
                bundle.putInt("from", 1);
                // The top level is queried by the fixed identity code, not by a parent id.
                startActivityForResultWithBundle(QueryListActivity_.class,
                        100, bundle);
                break;
            case R.id.pay_pick_number:
                if (village != null) {
                    bundle = new Bundle();
                    bundle.putInt("from", 2);
                    bundle.putString("id", village.getId());//小区编号
                    startActivityForResultWithBundle(QueryListActivity_.class,
                            101, bundle);
                } else {
                    postToast("数据异常，请稍后再试");
                }
                break;
            case R.id.pay_pick_unit:
                if (house != null) {
                    bundle = new Bundle();
                    bundle.putInt("from", 3);
                    bundle.putString("id", house.getId());
                    startActivityForResultWithBundle(QueryListActivity_.class,
                            102, bundle);
                } else {
                    postToast("请先选择楼栋");
                }
                break;
            case R.id.pay_pick_room:
                if (unit != null) {
                    bundle = new Bundle();
                    bundle.putInt("from", 4);
                    bundle.putString("id", unit.getId());
                    startActivityForResultWithBundle(QueryListActivity_.class,
                            103, bundle);
                } else {
                    postToast("请先选择单元");
                }
                break;
            case R.id.btn_sava:
                //提交数据到后台
                if (StringUtils.isEmpty(pay_pick_number.getText().toString())) {
                    postToast("请选择栋号");
                } else if (StringUtils.isEmpty(pay_pick_unit.getText().toString())) {
                    postToast("请选择单元号");
                } else if (StringUtils.isEmpty(pay_pick_room.getText().toString())) {
                    postToast("请选择门牌号");
                } else {
                    // A completed profile is resubmitted directly. A first submission shows a
                    // warning dialog, where the positive slot carries the cancel label and
                    // dismisses, and the negative slot confirms through AddDataConfirmListener.
                    if (preferences.getString("isPerfect", "NO").equals("YES")) {
                        submitUserInfo();
                    }else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        builder.setTitle("重要提示");
                        builder.setPhone("小区信息一旦提交将不能进行修改");
                        builder.setPositiveButton("取消",new AddDataDismissListener(this));
                        builder.setNegativeButton("确定",new AddDataConfirmListener(this));
                        builder.create().show();
                    }

                }
                break;
        }

    }

    /**
     * Picking a new village nulls the building, unit and room and empties their text, so the save
     * check fails until those levels are picked again. The village shows its villageName, while
     * lower levels show name, doorName and houseNumber.
     */
    void onVillageSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            village = (Community) data.getSerializableExtra("data");
            pay_pick_village.setText(village.getVillageName());
            pay_pick_village.setTag(village.getId());
            house = null;
            unit = null;
            room = null;
            pay_pick_number.setHint("选择幢");
            pay_pick_unit.setHint("选择单元号");
            pay_pick_room.setHint("选择门牌号");
            pay_pick_number.setText("");
            pay_pick_unit.setText("");
            pay_pick_room.setText("");
        }
    }

    /**
     * Clears the unit and room, because they belong to the previous building.
     */
    void onHouseSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            house = (Community) data.getSerializableExtra("data");
            pay_pick_number.setText(house.getName());
            pay_pick_number.setTag(house.getId());
            unit = null;
            room = null;
            pay_pick_unit.setHint("选择单元号");
            pay_pick_room.setHint("选择门牌号");
            pay_pick_unit.setText("");
            pay_pick_room.setText("");
        }
    }

    /**
     * Clears only the room; the building stays valid.
     */
    void onUnitSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            unit = (Community) data.getSerializableExtra("data");
            pay_pick_unit.setText(unit.getDoorName());
            pay_pick_unit.setTag(unit.getId());
            room = null;
            pay_pick_room.setHint("选择门牌号");
            pay_pick_room.setText("");
        }
    }

    void onRoomSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            room = (Community) data.getSerializableExtra("data");
            pay_pick_room.setText(room.getHouseNumber());
            pay_pick_room.setTag(room.getId());
        }
    }

    /**
     * 提交用户信息
     */
    void submitUserInfo() {
        // The villageId parameter comes from the village field, while newVillage takes the tag;
        // initView and onVillageSelected always set both together.
        if (StringUtils.isEmpty(pay_pick_village.getText().toString())
                || StringUtils.isEmpty(et_name.getText().toString())) {
            postToast("请补充完所有信息");
        } else {
            Map<String, String> params = new HashMap<>();
            String name = et_name.getText().toString();
            // 用户相关信息
            params.put("userId", preferences.getString("userId", ""));
            params.put("name", name);
            params.put("villageId", village.getId()); // 小区Id
            params.put("houseId", (String) pay_pick_number.getTag()); // 楼栋Id
            params.put("plateId", (String) pay_pick_unit.getTag()); // 单元Id
            params.put("tenementId", (String) pay_pick_room.getTag()); // 房间Id

            // These copies mirror what is sent and are handed to the save callback together with
            // the name.
            Community newVillage = new Community();
            newVillage.setId((String) pay_pick_village.getTag());
            newVillage.setVillageName(pay_pick_village.getText().toString());
            Community newHouse = new Community();
            newHouse.setId((String) pay_pick_number.getTag());
            newHouse.setName(pay_pick_number.getText().toString());
            Community newUnit = new Community();
            newUnit.setId((String) pay_pick_unit.getTag());
            newUnit.setDoorName(pay_pick_unit.getText().toString());
            Community newRoom = new Community();
            newRoom.setId((String) pay_pick_room.getTag());
            newRoom.setHouseNumber(pay_pick_room.getText().toString());

            if (avatarPath != null) {
                photoFile = new File(avatarPath);
            } else {
                photoFile = null;
            }
            BaseRequest.RequestBuilder request = new BaseRequest.RequestBuilder()
                    .setUrl("http://app.community-service.example/sd/vapp/restapi/core/user/perfectUserInfo").setParams(params);
            // Both branches use multipart. Without an avatar, SaveDataCallback handles the reply;
            // with one, the file is attached under the "icon" part and AddDataSaveCallback handles
            // it.
            if (photoFile == null) {
                request.enqueueMultipart(new SaveDataCallback(this, name, newVillage,
                        newHouse, newUnit, newRoom), this);
            } else {
                request
                        .setFiles(new Pair<String, File>("icon", photoFile))
                        .enqueueMultipart(new AddDataSaveCallback(this, name, newVillage,
                                newHouse, newUnit, newRoom), this);
            }
        }
    }


    //发送刷新广播并退出
    final void refreshAndFinish() {
        // Sends the REFRESHDATE and HOMEDATAREFRESH actions with no extras, then closes this
        // screen.
        Intent intent = new Intent();
        intent.setAction("REFRESHDATE");
        sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("HOMEDATAREFRESH");
        sendBroadcast(intent2);
        finish();
    }



    //EaseMob用户登录
    void loginChat(final String userName, final String password) {
        // The login outcome arrives through AddDataEaseMobCallback, which holds this activity.
        EMChatManager.getInstance().login(userName, password, new AddDataEaseMobCallback(this));
    }
    //更新APP信息并退出
    final void closeAfterSave() {
        refreshAndFinish();
    }
}
