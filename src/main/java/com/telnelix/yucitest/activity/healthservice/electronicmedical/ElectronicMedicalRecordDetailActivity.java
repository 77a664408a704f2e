/*
 * Shows one electronic medical record for viewing or editing, or a blank form for adding one.
 * initData picks the mode from recordId: with no id the form starts editable, otherwise it is
 * filled from values set before initData runs and stays locked until the modify button is used.
 * Attached pictures live in the static list BitmapUtils.pendingTasks. The camera and gallery
 * results, loadPictures and saveRecord all share that list, and onDestroy clears it. saveRecord
 * uploads those pictures first and then sends an insert or update command carrying the returned
 * server paths; replies come back through callback objects and detailLoadHandler.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.GridAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlPicBean;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ActivityStack;
import com.telnelix.yucitest.util.BitmapCompressor;
import com.telnelix.yucitest.util.BitmapUtils;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.util.Photo2;
import com.telnelix.yucitest.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicMedicalRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    GridView attachmentGrid;
    EditText nameEdit;
    EditText ageEdit;
    TextView sexView;
    TextView dateView;
    EditText sectionEdit;
    EditText basicConditionEdit;
    EditText diagnosticEdit;

    PopupWindow popupWindow;
    /**
     * Initial selection of the date picker; initData sets these to today, with month zero-based as
     * Calendar returns it.
     */
    int year;
    int month;
    int day;
    GridAdapter gridAdapter;
    /**
     * Left at this default when no id extra is supplied, which initData treats as add mode.
     */
    String recordId = "";
    /**
     * Values shown in view mode; they must be set before initData copies them into the form.
     */
    String patientName = "";
    String sex = "";
    String age = "";
    String visitingTime = "";
    String department = "";
    String illness = "";
    String message = "";
    String userId;
    boolean isAddMode = false;
    /**
     * Static, so it can be reached without an activity instance; it is decoded again on every
     * initGridView call.
     */
    public static Bitmap addIcon;
    /**
     * Kept as a field because the camera writes to this path and onActivityResult reads it back
     * when the result arrives.
     */
    private String photoPath = null; // 拍照路径
    /**
     * Only filled in view mode, from the "picList" intent extra.
     */
    List<ElectronicMedicalRecordlPicBean> picList; // 电子图片list

    /**
     * Must run after the views are bound and the record fields are set, because it writes the
     * fields into the views. For example, sex "F" shows the female label, "M" shows the male
     * label, and any other value leaves the label unchanged.
     */
    void initData() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);// 创建一个Calendar对象
        year = calendar.get(Calendar.YEAR);// 获取当前年份
        month = calendar.get(Calendar.MONTH);// 获取月份
        day = calendar.get(Calendar.DAY_OF_MONTH);// 获取日期
        ActivityStack.activities.add(this); // 添加activity
        setCenterTitleRes(R.string.electronic_medical_record);
        setLeftButton(0, R.drawable.back);
        // No id supplied: the form stays editable and the right button confirms a new record.
        if (recordId == "") {
            isAddMode = true;
            setRightButton(R.string.picker_done, 0, new DetailButtonClickListener(this));
        } else {
            // loadRecord queries the server asynchronously, while the form is filled at once from
            // the values already held.
            picList = (List<ElectronicMedicalRecordlPicBean>) getIntent().getSerializableExtra("picList");
            loadRecord(recordId);
            nameEdit.setText(patientName);
            ageEdit.setText(age);
            if (sex.equals("F")) {
                sexView.setText("女");
            } else if (sex.equals("M")) {
                sexView.setText("男");
            }
            dateView.setText(visitingTime);
            sectionEdit.setText(department);
            basicConditionEdit.setText(illness);
            diagnosticEdit.setText(message);
            // View mode starts read-only; enableInputs is the counterpart that makes the form
            // editable again.
            disableInputs();
            isAddMode = false;
            setRightButton(R.string.medication_reminder_modify, 0, new EditModeClickListener(this));
        }
        // Runs in both modes, so the attachment grid is set up whether or not a record exists.
        initGridView();
    }

    /**
     * Also sends the sex field's clicks to onClick. The adapter is refreshed here and again from
     * onRestart and loadPictures.
     */
    private void initGridView() {
        // 初始化性别
        sexView.setOnClickListener(this);
        // 初始化bitmap
        addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.image_add);
        // 初始化图片gridview
        attachmentGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置选择颜色为透明
        gridAdapter = new GridAdapter(this);
        gridAdapter.refresh();
        attachmentGrid.setAdapter(gridAdapter);
        attachmentGrid.setOnItemClickListener(new PicItemClickListener(this));
    }

    /**
     * v selects the command after the upload: 0 inserts, 1 updates using recordId, and any other
     * value uploads the pictures but sends no record command. The locals shadow the fields of the
     * same names, so the fields keep the values the screen opened with.
     */
    void saveRecord(int v) {
        String age = ageEdit.getText().toString().trim();
        String s = sexView.getText().toString().trim();
        String sex = "";
        // The sex label is mapped back to the code the server uses. An unrecognized label leaves
        // sex empty, but validation checks the label s, not the code.
        if ("男".equals(s)) {
            sex = "M";
        } else if ("女".equals(s)) {
            sex = "F";
        }
        String visitingTime = dateView.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String department = sectionEdit.getText().toString().trim();
        String illness = basicConditionEdit.getText().toString().trim();
        String message = diagnosticEdit.getText().toString().trim();
        // Basic information is checked first, so an incomplete form reports only that and the
        // illness and diagnosis check waits.
        if (TextUtils.isEmpty(age) || TextUtils.isEmpty(s) || TextUtils.isEmpty(visitingTime)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(department)) {
            postToast("请完善基本信息");
            return;
        }
        if (TextUtils.isEmpty(illness) || TextUtils.isEmpty(message)) {
            postToast("请完善病情及诊断");
            return;
        }
        try {
            // 先上传所有已选图片，得到服务器上的图片路径
            List<String> files = new ArrayList<>();
            // Every picture in the shared list is uploaded, including ones loaded from the server
            // in view mode, since loadPictures adds them to the same list.
            for (int i = 0; i < BitmapUtils.pendingTasks.size(); i++) {
                String path = BitmapUtils.pendingTasks.get(i).getPath();
                files.add(path);
            }
            String str = ImageFileHelper.uploadFiles("http://records.example:6080/as/fileupload/image", files);
            ArrayList<String> paths = null;
            // The reply's detail is taken as the list of stored paths; a missing detail becomes an
            // empty list, so the record is still sent with no pictures.
            paths = (ArrayList<String>) new Gson().fromJson(str, ResponBean.class).getDetail();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            if (v == 0)
                insertRecord(name, sex, age, department, illness, message, visitingTime, paths);
            else if (v == 1) {
                updateRecord(recordId, name, sex, age, department, illness, message, visitingTime, paths);
            }
        } catch (Exception e) {
            postToast("上传照片失败，请检查网络");
        }
    }

    /**
     * 禁用所有输入控件
     */
    private void disableInputs() {
        nameEdit.setEnabled(false);
        ageEdit.setEnabled(false);
        sexView.setEnabled(false);
        dateView.setEnabled(false);
        sectionEdit.setEnabled(false);
        basicConditionEdit.setEnabled(false);
        diagnosticEdit.setEnabled(false);
    }

    /**
     * 启用输入控件
     */
    final void enableInputs() {
        nameEdit.setEnabled(true);
        ageEdit.setEnabled(true);
        sexView.setEnabled(true);
        dateView.setEnabled(true);
        sectionEdit.setEnabled(true);
        basicConditionEdit.setEnabled(true);
        diagnosticEdit.setEnabled(true);
    }

    /**
     * Only the date field's id opens the picker; clicks from any other view are ignored.
     */
    void onDateClick(View view) {
        switch (view.getId()) {
            case R.id.date_tv:
                showDatePicker();
                break;
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // The picker starts at year, month and day, which initData sets to the current date;
        // DatePickedListener receives the chosen date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ElectronicMedicalRecordDetailActivity.this,
                new DatePickedListener(this), year, month, day);// 创建DatePickerDialog对象
        // Not cancelable, so the back key and outside touches do not close it; only its own
        // buttons do.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();// 显示DatePickerDialog组件
    }

    /**
     * The popup's buttons report to onClick, which sets the label and dismisses the window held in
     * popupWindow. Each call builds a new window and replaces that field.
     */
    private void showSexPopup() {
        // 一个自定义的布局，作为显示的内容
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_mf, null);
        View btnCancel = contentView.findViewById(R.id.cancel_pop);
        btnCancel.setOnClickListener(this);
        contentView.findViewById(R.id.man_tv).setOnClickListener(this);
        contentView.findViewById(R.id.woman_tv).setOnClickListener(this);
        // 创建并显示popWindow
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 允许触摸popupWindow外部
        popupWindow.setOutsideTouchable(true);
        // 设置popupWindow获取焦点
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // 在底部居中显示
        popupWindow.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Works like the sex popup but offers camera and gallery; onClick launches the matching
     * activity and onActivityResult adds the resulting picture.
     */
    final void showAttachmentPopup() {
        // 一个自定义的布局，作为显示的内容
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_attachment, null);
        View btnCancel = contentView.findViewById(R.id.cancel_pop);
        btnCancel.setOnClickListener(this);
        contentView.findViewById(R.id.take_phone_tv).setOnClickListener(this);
        contentView.findViewById(R.id.select_phone_tv).setOnClickListener(this);
        // 创建并显示popWindow
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 允许触摸popupWindow外部
        popupWindow.setOutsideTouchable(true);
        // 设置popupWindow获取焦点
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // 在底部居中显示
        popupWindow.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends {"cmd":"queryMedicalrecord","params":{"id":recordId}} as the request tag. The reply is
     * handled later by DetailLoadCallback; nothing is returned here.
     */
    private void loadRecord(String recordId) {
        JSONObject req = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("id", recordId);
            req.put("params", params);
            req.put("cmd", "queryMedicalrecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://records.example:6080/as/HRMedicalrecordService/medicalrecordService/key").setTag(req.toString())
                .enqueue(new DetailLoadCallback(this), this);
    }

    /**
     * The picture list and sample size are static, so they are reset here to keep this record's
     * pictures out of the next screen that uses them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除图片
        BitmapUtils.pendingTasks.clear();
        BitmapUtils.sampleSize = 0;
    }

    /**
     * Builds an insertMedicalrecord command with the userId from the intent and the uploaded paths
     * in piclist, in the order the upload reply listed them.
     */
    private void insertRecord(String name, String sex, String age, String department, String illness,
                              String message, String visitingTime, ArrayList<String> paths) {
        JSONObject params = new JSONObject();
        JSONObject req = new JSONObject();
        JSONArray pic = new JSONArray();
        try {
            params.put("userId", userId);
            params.put("name", name);
            params.put("age", age);
            params.put("sex", sex);
            params.put("department", department);
            params.put("illness", illness);
            params.put("visitingTime", visitingTime);
            params.put("message", message);
            for (int i = 0; i < paths.size(); i++)
                pic.put(paths.get(i));
            params.put("piclist", pic);
            req.put("cmd", "insertMedicalrecord");
            req.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // saveRecord runs off the main thread; the request and its dialog start on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BaseRequest.RequestBuilder().setUrl("http://records.example:6080/as/HRMedicalrecordService/medicalrecordService/key").setTag(req.toString())
                        .enqueue(new AddRecordCallback(ElectronicMedicalRecordDetailActivity.this), ElectronicMedicalRecordDetailActivity.this);
            }
        });
    }

    /**
     * saveRecord passes recordId as the first argument, so the value sent under the "userId" key
     * is the record id; piclist is built directly from the path list.
     */
    private void updateRecord(String userId, String name, String sex, String age, String department,
                              String illness, String message, String visitingTime, ArrayList<String> paths) {
        JSONObject params = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("name", name);
            params.put("age", age);
            params.put("sex", sex);
            params.put("department", department);
            params.put("illness", illness);
            params.put("visitingTime", visitingTime);
            params.put("message", message);
            params.put("piclist", new JSONArray(paths));
            req.put("cmd", "updateMedicalrecord");
            req.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in insertRecord, the request and its dialog are started on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BaseRequest.RequestBuilder().setUrl("http://records.example:6080/as/HRMedicalrecordService/medicalrecordService/key").setTag(req.toString())
                        .enqueue(new SaveRecordCallback(ElectronicMedicalRecordDetailActivity.this), ElectronicMedicalRecordDetailActivity.this);
            }
        });
    }

    /**
     * RESULT_OK is set before finish so the calling screen receives it.
     */
    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each entry's file name after the last slash is the key in photoDir. For "x/y/a.jpg" it first
     * loads photoDir + "a.jpg" and downloads from the full logo path only if that fails, then
     * saves the bitmap and adds it to the shared picture list.
     */
    void loadPictures(List<ElectronicMedicalRecordlPicBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Photo2 photo = new Photo2();
            String name = null;
            Bitmap bitmap = null;
            // The loop stops, rather than skipping, at the first entry with no logo path, so later
            // entries are not loaded.
            if (list.get(i).getLogoFile() == null || list.get(i).getLogoFile().length() == 0)
                break;
            name = list.get(i)
                    .getLogoFile()
                    .substring(list.get(i).getLogoFile().lastIndexOf("/") + 1, list.get(i).getLogoFile().length());
            bitmap = ImageCropper
                    .loadBitmap(ImageFileHelper.photoDir + name);
            if (bitmap == null) {
                bitmap = ImageCropper.downloadBitmap(list.get(i).getLogoFile());
            }
            if (bitmap != null) {
                String abPath = ImageFileHelper.photoDir + name;
                // The path returned by saveBitmap, not abPath, is stored, and that is the path
                // saveRecord later uploads.
                String pathTag = ImageFileHelper.saveBitmap(abPath, bitmap);
                photo.setBitmap(bitmap);
                photo.setPath(pathTag);
                BitmapUtils.pendingTasks.add(photo);
            } else {
                // A missing picture only shows a message; the remaining entries are still
                // processed.
                showToast("图片不存在");
            }
        }
        // gridAdapter is null until initGridView has run.
        if (gridAdapter != null) {
            gridAdapter.refresh();
        }
    }

    /**
     * The subclass overrides this to post the message on the main thread.
     */
    void showToast(String msg) {
        postToast(msg);
    }

    /**
     * Packs the loaded record under the "result" key and hands it to detailLoadHandler, which
     * reads it on the handler's thread.
     */
    void sendResultMessage(ElectronicMedicalRecordlBean bean) {
        Bundle b = new Bundle();
        b.putSerializable("result", bean);
        Message msg = new Message();
        msg.setData(b);
        detailLoadHandler.sendMessage(msg);
    }

    Handler detailLoadHandler = new DetailLoadHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All five text inputs drop the keyboard before the bottom popup opens.
            case R.id.sex_et:
                ViewUtils.hideKeyboard(ageEdit, this);
                ViewUtils.hideKeyboard(nameEdit, this);
                ViewUtils.hideKeyboard(sectionEdit, this);
                ViewUtils.hideKeyboard(basicConditionEdit, this);
                ViewUtils.hideKeyboard(diagnosticEdit, this);
                showSexPopup();
                break;
            case R.id.man_tv:
                sexView.setText("男");
                popupWindow.dismiss();
                break;
            case R.id.woman_tv:
                sexView.setText("女");
                popupWindow.dismiss();
                break;
            case R.id.cancel_pop:
                popupWindow.dismiss();
                break;
            case R.id.take_phone_tv:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String SDPath = ImageFileHelper.photoDir;
                File file = new File(SDPath);
                if (!file.exists()) {
                    file.mkdirs();// 如果文件夹不存在，建立文件夹
                }
                // The camera writes the full image to this file through EXTRA_OUTPUT, and
                // onActivityResult decodes it from the same path.
                photoPath = ImageFileHelper.photoDir + System.currentTimeMillis() + ".JPEG";
                File out = new File(photoPath);
                Uri uri = Uri.fromFile(out);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, CAMERA);//跳转到拍照界面进行拍照。
                popupWindow.dismiss();
                break;
            case R.id.select_phone_tv:
                // The gallery returns a content URI, which onActivityResult turns into a file
                // path.
                Intent innter = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(innter, CHOOSEPHOTO);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the grid each time the activity returns from a stopped state.
     */
    @Override
    protected void onRestart() {
        gridAdapter.refresh();
        super.onRestart();
    }

    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    private static final int CAMERA = 1;
    private static final int CHOOSEPHOTO = 100;

    /**
     * 重写父类方法，当操作成功的时候，返回值会在这里接受并且处理。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA:
                // A new shot is kept only while fewer than ActivityStack.limit pictures are
                // listed; at the limit it is ignored.
                if (!(BitmapUtils.pendingTasks.size() < ActivityStack.limit))
                    break;
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap;
                    try {
                        // The bitmap is decoded with sampling; if decoding fails the shot is
                        // dropped.
                        bitmap = BitmapUtils.decodeSampledBitmap(photoPath);
                    } catch (IOException e) {
                        break;
                    }
                    // The compressed result overwrites the camera file at photoPath, which is the
                    // path that gets uploaded.
                    BitmapCompressor.compress(bitmap, new File(photoPath), 30);
                    Photo2 photo = new Photo2();
                    photo.setBitmap(bitmap);
                    photo.setPath(photoPath);
                    BitmapUtils.pendingTasks.add(photo);
                }
                break;
            case CHOOSEPHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The DATA column gives the picked image's file path.
                    Cursor cursor = getContentResolver()
                            .query(uri, filePathColumn, null, null, null);
                    if (cursor == null)
                        break;
                    String imagePath2;
                    try {
                        // An empty cursor or a missing column drops the pick, and the finally
                        // block still closes the cursor on these early exits.
                        if (!cursor.moveToFirst())
                            break;
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex < 0)
                            break;
                        imagePath2 = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    if (imagePath2 == null)
                        break;
                    Photo2 photo = new Photo2();
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath2);
                    ImageFileHelper.createCameraDir();
                    // The gallery file itself is left unchanged; a compressed copy under photoDir
                    // is the file that gets uploaded.
                    String copyPath = ImageFileHelper.photoDir + System.currentTimeMillis() + ".JPEG";
                    BitmapCompressor.compress(bitmap, new File(copyPath), 30);
                    photo.setBitmap(bitmap);
                    photo.setPath(copyPath);
                    BitmapUtils.pendingTasks.add(photo);
                }
                break;
            default:
                break;
        }
    }

}
