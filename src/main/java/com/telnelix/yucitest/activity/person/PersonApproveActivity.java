/*
 * Collects a real name, an ID number and four document photos (both sides of an identity card and
 * of a property certificate), then submits them as a multipart authentication for the shop in
 * shopId. Each image slot sets currentPhotoType before the photo menu opens, and the camera or
 * gallery result is stored in that slot's path field and image view. On submit, each slot must
 * have either a newly chosen local file or a non-null URL, and only the local files are sent.
 * initData also requests shop data by merchant id.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.view.AvatarPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonApproveActivity extends BaseActivity {
    ImageView frontImage;

    ImageView backImage;

    ImageView frontFangImage;

    ImageView backFangImage;

    EditText idCardEdit;

    EditText nameEdit;

    AvatarPopupWindow popupWindow;
    /**
     * Selects which of the four slots the next picked photo fills: 1 ID front, 2 ID back, 3
     * property front, 4 property back. 0 means no slot.
     */
    private int currentPhotoType = 0;

    ImageLoader imageLoader;

    String shopId;

    /**
     * An empty string means no new local image for that slot.
     */
    private String idCardFrontPath = "";    // 身份证正面
    private String idCardBackPath = "";     // 身份证反面
    private String housePropertyFrontPath = ""; // 房产证正面
    private String housePropertyBackPath = "";  // 房产证反面

    /**
     * A non-null URL counts as an image already on file, which lets validation pass without a new
     * file for that slot.
     */
    String idCardFrontUrl;           // 身份证正面
    String idCardBackUrl;            // 身份证反面
    String housePropertyFrontUrl;    // 房产证正面
    String housePropertyBackUrl;     // 房产证反面

    String photoName;

    void initData() {
        imageLoader = ImageLoader.getInstance();

        setLeftButton(0, R.drawable.back);
        setCenterTitle("个人资料认证");
        loadShopInfo();
    }

    /**
     * Tapping an image records its slot number and opens the menu. The submit button checks fields
     * in a fixed order and shows only the toast for the first missing item.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_approve_front:
                currentPhotoType = 1;     // 身份证正面
                showPhotoMenu();
                break;

            case R.id.person_approve_back:
                currentPhotoType = 2;       // 身份证反面
                showPhotoMenu();
                break;

            case R.id.person_approve_front_fang:
                currentPhotoType = 3;       // 房产证正面
                showPhotoMenu();
                break;

            case R.id.person_approve_back_fang:
                currentPhotoType = 4;       // 房产证反面
                showPhotoMenu();
                break;

            case R.id.person_approve_btn:
                String name = nameEdit.getText().toString();
                String icNo = idCardEdit.getText().toString();
                if (name.equals("")) {
                    postToast("姓名不能为空");
                    return;
                }
                if (icNo.equals("")) {
                    postToast("身份证号码不能为空");
                    return;
                }
                // Example: after picking only the ID front, idCardBackPath is still empty, so if
                // idCardBackUrl is null the flow stops at the next check with the "add ID back"
                // toast.
                if (idCardFrontPath.equals("") && idCardFrontUrl == null) {
                    postToast("请添加身份证正面");
                    return;
                }
                if (idCardBackPath.equals("") && idCardBackUrl == null) {
                    postToast("请添加身份证反面");
                    return;
                }
                if (housePropertyFrontPath.equals("") && (housePropertyFrontUrl == null)) {
                    postToast("请添加房产证正面");
                    return;
                }
                if (housePropertyBackPath.equals("") && housePropertyBackUrl == null) {
                    postToast("请添加房产证反面");
                    return;
                }

                // Only slots with a new local path become file parts, so an unchanged image that
                // has a URL is not re-sent. For example, picking just the ID back yields a
                // one-element array holding "idCardReverse".
                List<Pair<String, File>> pairs = new ArrayList<>();
                if (!idCardFrontPath.equals("")) {
                    pairs.add(new Pair<String, File>("idCardFront", new File(idCardFrontPath)));
                }
                if (!idCardBackPath.equals("")) {
                    pairs.add(new Pair<String, File>("idCardReverse", new File(idCardBackPath)));
                }
                if (!housePropertyFrontPath.equals("")) {
                    pairs.add(new Pair<String, File>("housePropertyFront", new File(housePropertyFrontPath)));
                }
                if (!housePropertyBackPath.equals("")) {
                    pairs.add(new Pair<String, File>("housePropertyReverse", new File(housePropertyBackPath)));
                }

                // Copies the list, in the same order, into the array form that
                // submitAuthentication passes to setFiles.
                @SuppressWarnings("unchecked")
                Pair<String, File>[] files = new Pair[pairs.size()];
                for (int i = 0; i < pairs.size(); ++i) {
                    files[i] = pairs.get(i);
                }
                submitAuthentication(name, icNo, files);
                break;
        }
    }

    /**
     * Sends shop, realName and idCardNo as form fields with the files as parts, and the reply goes
     * to PersonApproveUploadCallback. shopId comes from the launching intent and is null if no
     * "shopId" extra was supplied.
     */
    private void submitAuthentication(String name, String icNo, Pair<String, File>[] files) {
        HashMap<String, String> param = new HashMap<>();
        param.put("shop", shopId);
        param.put("realName", name);
        param.put("idCardNo", icNo);

        new BaseRequest.RequestBuilder().setUrl("http://app.example/sd/vapp/restapi/ebusiness/shop/authentication")
                .setParams(param)
                .setFiles(files)
                .enqueueMultipart(new PersonApproveUploadCallback(this),this);
    }

    private View.OnClickListener popupClickListener = new PersonApprovePhotoListener(this);
    /**
     * Each call builds a new AvatarPopupWindow with the shared listener and shows it at the bottom
     * centre.
     */
    private void showPhotoMenu() {
        popupWindow = new AvatarPopupWindow(this, popupClickListener);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(PersonApproveActivity.this).inflate(
                R.layout.activity_shop, null);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void goToShopPage() {
        startActivityWithBundle(ShopActivity_.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // 从相册图库中获取后
                if (data != null) {
                    Cursor cursor = getContentResolver().query(data.getData(), null,
                            null, null, null);
                    // The query may return null. The path also stays null when the DATA column is
                    // missing or there is no row, and in all these cases nothing is stored. The
                    // finally block closes the cursor even if reading throws.
                    if (cursor != null) {
                        String photo_path = null;
                        try {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (columnIndex >= 0 && cursor.moveToNext()) {
                                photo_path = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                        if (photo_path != null) {
                            showSelectedImage(photo_path);
                        }
                    }
                }
                break;
            case 2:
                // 摄像头拍完照后
                if (resultCode != RESULT_OK) {
                    break;
                }
                showSelectedImage(new File(
                        Environment.getExternalStorageDirectory().getPath()
                                + "/DCIM/Camera/" + photoName
                                + ".jpg").getAbsolutePath());
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSelectedImage(String path) {
        switch (currentPhotoType) {
            case 1:
                idCardFrontPath = path;
                imageLoader.displayImage("file://"+ImageCropper.formatPath(idCardFrontPath), frontImage);
                break;
            case 2:
                idCardBackPath = path;
                imageLoader.displayImage("file://" + ImageCropper.formatPath(idCardBackPath), backImage);
                break;
            case 3:
                housePropertyFrontPath = path;
                imageLoader.displayImage("file://" + ImageCropper.formatPath(housePropertyFrontPath), frontFangImage);
                break;
            case 4:
                housePropertyBackPath = path;
                imageLoader.displayImage("file://" + ImageCropper.formatPath(housePropertyBackPath), backFangImage);
                break;
        }
    }

    /**
     * Sends {"params":{"merchant":<login user id>}} as the request tag, and the response goes to
     * ApproveDataCallback.
     */
    private void loadShopInfo() {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("merchant",getLoginUserId());
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.example/sd/vapp/restapi/ebusiness/shop/findByMerchant")
                .setTag(json.toString())
                .enqueue(new ApproveDataCallback(this), this);
    }

    /**
     * Draws the view's current drawable, then the upload-certificate icon, both centred, into a
     * new bitmap the size of the view, and makes that bitmap the view's image. Example: a 400x300
     * view with a 200x100 drawable draws it at (100, 100). The view must already be laid out,
     * because createBitmap rejects a zero width or height.
     */
    void addWatermark(ImageView imgview) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(imgview.getWidth(),
                imgview.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(drawableToBitmap(imgview.getDrawable()),
                imgview.getWidth() / 2 - imgview.getDrawable().getIntrinsicWidth() / 2,
                imgview.getHeight() / 2 - imgview.getDrawable().getIntrinsicHeight() / 2, paint);

        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_uploadcertificate);
        canvas.drawBitmap(watermarkBitmap, imgview.getWidth() / 2 - watermarkBitmap.getWidth() / 2,
                imgview.getHeight() / 2 - watermarkBitmap.getHeight() / 2, paint);
        imgview.setImageBitmap(bitmap);
    }

    /**
     * A BitmapDrawable yields its own backing bitmap. A nine-patch is rendered at its intrinsic
     * size into ARGB_8888, or into RGB_565 when it is opaque. Any other drawable type gives null.
     */
    Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } else {
            return null;
        }
        return bitmap;
    }
}
