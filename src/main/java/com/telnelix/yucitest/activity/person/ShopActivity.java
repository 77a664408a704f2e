/*
 * Runs the merchant's shop-info screen. It loads the shop for the stored userId and shows it in
 * bindShop, and lets each field be edited. Text and category edits go to ShopNameActivity_ with
 * request code 100. The result comes back through applyEditResult, which updates store and posts
 * the whole store with uploadShop. The avatar path runs from the popup to a gallery pick (1) or
 * the camera (2), then to the cropper (3). handleCropResult saves the bitmap and uploadAvatar
 * sends it as a multipart request. store is the shared state: most handlers dereference it
 * directly, so it must be set before the user interacts.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.chat.ChatAllListActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Category;
import com.telnelix.yucitest.mode.Store;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.view.AvatarPopupWindow;
import com.telnelix.yucitest.view.DatePopupWindow;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息
 */
public class ShopActivity extends BaseActivity {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView avatarImage;

    LinearLayout nameRow;

    LinearLayout timeRow;

    TextView statusText;

    TextView nameText;

    TextView noticeText;

    TextView categoryText;

    TextView phoneText;

    TextView addressText;

    TextView businessTimeText;

    Store store;

    /**
     * Read from preferences in initPage, defaulting to an empty string.
     */
    private String userId;//获取用户ID
    /**
     * Stays null until a crop result has been saved to disk.
     */
    private String avatarPath = null; //头像图片地址

    File avatarFile;

    AvatarPopupWindow photoPopup; //头像弹窗

    DatePopupWindow timePopup; //营业时间

    /**
     * Read in the camera branch of onActivityResult to rebuild the photo's path.
     */
    String photoFileName;            //头像文件名
    String pendingText;
    String pendingTag;

    /**
     * Handed to every AvatarPopupWindow created by showPhotoMenu.
     */
    private View.OnClickListener photoPopupListener = new ShopPhotoPickClickListener(this);


    void initPage() {
        setCenterTitle("店铺信息");
        setLeftButton(0, R.drawable.back, new ShopBackClickListener(this));
        userId = preferences.getString("userId", "");
        fetchShop();
    }

    /**
     * Sends {"params":{"merchant": userId}}. StoreInfoCallback receives the response.
     */
    private void fetchShop() {
        String url = "http://app.neighborhood.example/sd/vapp/restapi/ebusiness/shop/findByMerchant";
        JSONObject jso = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("merchant", userId);
            jso.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder().setUrl(url).setTag(jso.toString())
                .enqueue(new StoreInfoCallback(this), this);
    }

    /**
     * 根据店铺信息设置页面
     */
    void bindShop() {
        // Requires store and store.getStatus() to be non-null. A null category is replaced with an
        // empty Category. That way later code such as type "5" edits and uploadShop can call
        // getCategory().getId() without checking.
        imageLoader.displayImage(store.getAvatar(), avatarImage);
        //设置基本信息
        nameText.setText(store.getName());
        noticeText.setText(store.getNotice());

        if (store.getCategory() == null) {
            categoryText.setText("");
            Category category = new Category();
            store.setCategory(category);
        } else {
            categoryText.setText(store.getCategory().getName());
        }

        // Maps the four server status codes to labels. Any other status leaves statusText
        // unchanged.
        if (store.getStatus().equals("CHECNOTTHROUGH")) {
            statusText.setText("审核未通过");
        } else if (store.getStatus().equals("NORMALITY")) {
            statusText.setText("已认证");
        } else if (store.getStatus().equals("WAITFORCHECK")) {
            statusText.setText("待认证");
        } else if (store.getStatus().equals("UNAUTHERIZED")) {
            statusText.setText("未认证");
        }

        phoneText.setText(store.getServicePhone());
        addressText.setText(store.getAddress());
        businessTimeText.setText(store.getStartBusinessTime() + "-" + store.getEndBusinessTime());

    }

    /**
     * Type codes match openEditor: "1" name, "2" notice, "3" address, "4" phone, "5" category. For
     * "5", only the id is stored on store, and the name is only shown. uploadShop runs whatever
     * resultCode is, so a cancelled edit still re-posts the current store.
     */
    void applyEditResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            String content = intent.getExtras().getString("content");
            String type = intent.getExtras().getString("type");
            if (type.equals("1")) {
                nameText.setText(content);
                store.setName(content);
            } else if (type.equals("2")) {
                noticeText.setText(content);
                store.setNotice(content);
            } else if (type.equals("3")) {
                addressText.setText(content);
                store.setAddress(content);
            } else if (type.equals("4")) {
                phoneText.setText(content);
                store.setServicePhone(content);
            } else if (type.equals("5")) {
                String categoryName = intent.getExtras().getString("category_name");
                String categoryId = intent.getExtras().getString("category_id");
                categoryText.setText(categoryName);
                store.getCategory().setId(categoryId);
            }
            // Refreshed from store on every result, although no edit type here changes the times.
            businessTimeText.setText(store.getStartBusinessTime() + "-" + store.getEndBusinessTime());
        }
        uploadShop();
    }

    /**
     * Dispatches on the clicked view's id. The editor cases read store without a null check, while
     * the goods, order and verification cases guard it.
     */
    void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.img_shop_avater:
                showPhotoMenu();
                break;
            /**
             * 店铺名称
             */
            case R.id.li_2:
                openEditor(store.getName() == null ? "" : store.getName(), "1");
                break;
            /**
             * 店铺公告
             */
            case R.id.li_gg:
                openEditor(store.getNotice() == null ? "" : store.getNotice(), "2");
                break;
            /**
             * 客服
             */
            case R.id.customer_layout:
                // The break inside the if skips the toast when the "easemob" flag is set.
                if (preferences.getBoolean("easemob", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    startActivityWithBundle(ChatAllListActivity_.class, bundle);
                    break;
                }
                postToast("聊天系统异常");
                break;
            /**
             * 商品管理
             */
            case R.id.commodity_layout: {
                Bundle bundle = new Bundle();
                if (store != null) {
                    bundle.putString("business_id", store.getId());
                    bundle.putSerializable("store", store);
                }
                startActivityWithBundle(GoodsManagementActivity_.class, bundle);
                break;
            }
            /**
             * 订单
             */
            case R.id.order_layout: {
                Bundle bundle = new Bundle();
                if (store != null) {
                    bundle.putString("shop_id", store.getId());
                }
                startActivityWithBundle(MyStoreActivity_.class, bundle);
                break;
            }
            /**
             * 店铺地址
             */
            case R.id.li_dz:
                openEditor(store.getAddress() == null ? "" : store.getAddress(), "3");
                break;
            /**
             * 服务电话
             */
            case R.id.li_phone:
                openEditor(store.getServicePhone() == null ? "" : store.getServicePhone(), "4");
                break;
            /**
             * 营业时间
             */
            case R.id.li_time:
                // A new popup is built on every tap and shown centered horizontally relative to
                // timeRow.
                timePopup = new DatePopupWindow(context, new BusinessTimeDialogClickListener(this));
                timePopup.setOnDismissListener(new BusinessTimeDismissListener(this));
                //设置动画效果
                timePopup.setAnimationStyle(R.style.PopupWindowAnimation);
                //显示窗口
                timePopup.showAtLocation(timeRow, Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            /**
             * 栏目
             */
            case R.id.li_lm:
                // The category editor starts with null content. Its result comes back as
                // category_name and category_id extras.
                openEditor(null, "5");
                break;
            /**
             * 认证
             */
            case R.id.li_rz:
                // The decision comes from the text bindShop put on screen, not from store's status
                // field.
                if (statusText.getText().toString().equals("已认证")) {
                    postToast("已认证");
                } else{
                    Bundle bundle = new Bundle();
                    if (store != null) {
                        bundle.putString("shopId", store.getId());

                    }
                    startActivityWithBundle(PersonApproveActivity_.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    //判断类型跳转
    private void openEditor(String text, String type) {
        // Request code 100 is what ShopActivity_.onActivityResult routes to applyEditResult.
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        bundle.putString("type", type);
        startActivityForResultWithBundle(ShopNameActivity_.class, 100, bundle);
    }



    /**
     * 上传修改完成之后的店铺信息
     */
    void uploadShop() {
        // Sends every editable field of store as {"params":{...}}, so each edit re-posts the full
        // record. getCategory() must be non-null here, which bindShop ensures.
        String url = "http://app.neighborhood.example/sd/vapp/restapi/ebusiness/shop/update";

        JSONObject jso1 = new JSONObject();
        JSONObject jso = new JSONObject();

        try {
            jso1.put("id", store.getId());
            jso1.put("category", store.getCategory().getId());
            jso1.put("name", store.getName());
            jso1.put("notice", store.getNotice());
            jso1.put("servicePhone", store.getServicePhone());
            jso1.put("address", store.getAddress());
            jso1.put("lng", store.getLng());
            jso1.put("lat", store.getLat());
            jso1.put("locationInfo", store.getLocationInfo());
            jso1.put("startBusinessTime", store.getStartBusinessTime());
            jso1.put("endBusinessTime", store.getEndBusinessTime());

            jso.put("params", jso1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl(url).setTag(jso.toString())
                .enqueue(new BusinessTimeShowCallback(this), this);

    }

    //上传头像
    void uploadAvatar() {
        // Posts the shop id as a form field and the image as file part "avatar". If avatarPath is
        // null, avatarFile keeps its previous value.
        String url = "http://app.neighborhood.example/sd/vapp/restapi/ebusiness/shop/updateAvatar";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", store.getId());
        if (avatarPath != null) {
            avatarFile = new File(avatarPath);
        }

        new BaseRequest.RequestBuilder().setUrl(url).setParams(params).setFiles(new Pair<String, File>("avatar", avatarFile))
                .enqueueMultipart(new StoreImageDeleteCallback(this), this);
    }

    /******************************** 处理头像 **************************************/
    /**
     * 显示修改头像的对话框
     */
    private void showPhotoMenu() {
        // The freshly inflated activity_shop layout only serves as the anchor for showAtLocation.
        photoPopup = new AvatarPopupWindow(this, photoPopupListener);

        LinearLayout pictureView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_shop, null);
        photoPopup.showAtLocation(pictureView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    /**
     * 选择头像之后，进行剪切
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so each branch acts on whatever data came back. Code 1 crops
        // the picked Uri, code 2 crops the camera file, and code 3 applies the crop output.
        switch (requestCode) { //判断哪个类型返回
            case 1://相册
                //从相册返回的数据
                if (data != null) {
                    //得到图片的全路径
                    Uri uri = data.getData();
                    //将图片传入进行裁减
                    ImageCropper.cropImage(this, uri);
                }
                break;
            case 2: //拍照
                //从相机返回的数据
                String files = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + photoFileName + ".jpg";
                File file = new File(files);
                ImageCropper.cropImage(this, Uri.fromFile(file));
                break;
            case 3: //裁切
                //从剪切图片返回的数据
                if (data != null) {
                    //设置图片
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the cropped Bitmap from the "data" extra and shows it at once. It then saves the
     * bitmap to a timestamped file and uploads it. Nothing happens when the result has no extras.
     */
    private void handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (data.getExtras() != null) {
            Bitmap photo = (Bitmap) bundle.getParcelable("data");
            avatarImage.setImageBitmap(photo);
            //保存图片
            avatarPath = ImageFileHelper.saveBitmapWithTimestamp(photo);
            uploadAvatar();
        }
    }
}
