/*
 * Settings screen: shows the cache size and app version, opens the password, picture, about and
 * feedback screens, confirms cache clearing and logout through dialogs, and checks for a new
 * version. VersionCheckCallback receives the version check result, and showUpdateDialog builds the
 * download dialog, whose buttons and keys are handled by separate listener classes. Download
 * progress arrives as broadcasts to downloadReceiver, which is registered in onResume and
 * unregistered in onDestroy, where DownLoadApkService is also stopped. The static helpers measure,
 * format and delete the internal cache directory and, when storage is mounted, the external one.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.net.DownLoadApkService;
import com.telnelix.yucitest.util.AppHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.CustomDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PerSetActivity extends BaseActivity {

    TextView versionView;

    TextView memoryView;


    TextView aboutView;

    // Entry points for the listener and receiver classes of this screen
    static double megabytesOf(PerSetActivity activity, int size) {
        return activity.toMegabytes(size);
    }

    static void showUpdateDialogFor(PerSetActivity activity, String url) {
        activity.showUpdateDialog(url);
    }

    /**
     * Any failure while measuring the cache is printed and leaves the memory text unchanged; the
     * version text is set either way.
     */
    void showSettingsInfo() {
        setLeftButton(0, R.drawable.back);
        setCenterTitle("设置");
        try {
            String memorystr = getCacheSize(PerSetActivity.this);
            memoryView.setText(memorystr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionView.setText(AppHelper.getVersionName(PerSetActivity.this));
    }

    /**
     * Each id opens a screen or a dialog; only update_layout starts a network request.
     */
    void handleClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.modify_psw:
                startActivityWithBundle(ChangePwActivity_.class);
                break;
            case R.id.set_pic:
                startActivityWithBundle(SetPictureActivity_.class);
                break;
            case R.id.rl_clear:
                showClearCacheDialog();
                break;
            case R.id.update_layout:
                checkNewVersion();
                break;
            case R.id.tv_user_about:
                startActivityWithBundle(AboutWuyeActivity_.class);
                break;
            case R.id.tv_user_feedback:
                startActivityWithBundle(UserAdviceActivity_.class);
                break;
            case R.id.logout_button:
                showLogoutDialog();
            default:
                break;
        }
    }


    /**
     * These are set each time showUpdateDialog runs; onDestroy dismisses updateDialog if it is
     * still showing.
     */
    Dialog updateDialog;
    TextView dialogMessageView;
    ProgressBar downloadProgress;

    /**
     * Builds a new untitled dialog on each call, resets the progress bar to 0 of 100, and hands
     * the URL and the button row to the confirm listener. Touches outside the dialog do not close
     * it, but Back can, and key events go to DownloadCancelKeyListener.
     */
    private void showUpdateDialog(final String url) {
        updateDialog = new Dialog(PerSetActivity.this, R.style.Dialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_newversion);
        dialogMessageView = (TextView) updateDialog.findViewById(R.id.dialog_nwb_msg);
        dialogMessageView.setText("检测到新版本是否立即下载(需重启软件)?");
        Button btn_confirm = (Button) updateDialog.findViewById(R.id.dialog_nwb_confirm);
        Button btn_cancel = (Button) updateDialog.findViewById(R.id.dialog_nwb_cans);
        LinearLayout layout_btn = (LinearLayout) updateDialog.findViewById(R.id.layout_btn);
        downloadProgress = (ProgressBar) updateDialog.findViewById(R.id.dialog_nwb_progress);
        downloadProgress.setProgress(0);
        downloadProgress.setMax(100);
        btn_confirm.setOnClickListener(new DownloadStartListener(PerSetActivity.this, url, layout_btn));
        btn_cancel.setOnClickListener(new DownloadCancelClickListener(PerSetActivity.this));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(true);
        updateDialog.setOnKeyListener(new DownloadCancelKeyListener(PerSetActivity.this));
        updateDialog.show();
    }


    /**
     * Unregisters the download receiver, stops the download service, and dismisses the update
     * dialog if it is still open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            PerSetActivity.this.unregisterReceiver(downloadReceiver);
        }
        Intent intent = new Intent(PerSetActivity.this, DownLoadApkService.class);
        stopService(intent);
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);

    /*
    * 版本检测
    * */
    private void checkNewVersion() {
        // Sends the current app version with a fixed identity, estate code and platform type in a
        // {"params": {...}} body; the answer goes to VersionCheckCallback.
        JSONObject content = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("identityCode", "PROPRIETOR");
            params.put("versionNumber", StringUtils.getAppVersion(PerSetActivity.this));
            params.put("estateIdentityCode", "YUCITEST");
            params.put("type", "ANDROID");
            content.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/appVersion/checkNewVersion")
                .setTag(content.toString())
                .enqueue(new VersionCheckCallback(PerSetActivity.this));
    }


    void showLogoutDialog() {
        CustomDialog.Builder dialog = new CustomDialog.Builder(PerSetActivity.this);
        dialog.setMessageVisible(false);
        dialog.setTitle("你确定要退出帐号吗");
        dialog.setPositiveButton("取消", new DismissDialogListener2(PerSetActivity.this));
        dialog.setNegativeButton("确定", new LogoutDialogListener(PerSetActivity.this));
        CustomDialog customDialog = dialog.create();
        customDialog.show();
    }

    void showClearCacheDialog() {
        CustomDialog.Builder dialog = new CustomDialog.Builder(this);
        dialog.setMessageVisible(false);
        dialog.setTitle("你确定要清空缓存吗？");
        dialog.setPositiveButton("取消", new CancelDialogListener(PerSetActivity.this));
        dialog.setNegativeButton("确定", new ClearCacheDialogListener(PerSetActivity.this));
        CustomDialog customDialog = dialog.create();
        customDialog.show();
    }

    /**
     * 统计文件夹大小
     */
    public static String getCacheSize(Context context) throws Exception {
        // Sums the internal cache and, only when external storage is mounted, the external cache,
        // then formats the byte count with formatSize.
        long size = 0;
        String sizestr = null;
        size += getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        sizestr = formatSize(size);
        return sizestr;
    }

    /**
     * Deletes the internal cache directory and, when external storage is mounted, the external
     * one, including the directories themselves.
     */
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());// 获取保存缓存文件的目录
        boolean mnt = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (mnt == true) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth-first: children are deleted before their directory, and the first failure stops
     * the walk and returns false, leaving the rest in place. A null file returns false.
     */
    private static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }

        if (file.isDirectory()) {
            String[] children = file.list();
            for (int index = 0; index < children.length; index++) {
                if (!deleteRecursively(new File(file, children[index]))) {
                    return false;
                }
            }
        }

        return file.delete();
    }


    /**
     * Each step divides by 1024 and moves up one unit while the value is at least 1, keeping two
     * decimals rounded half up. Example: 3145728 bytes gives 3072, then 3.0, then about 0.003,
     * which is below 1, so the result is "3.00M".
     */
    public static String formatSize(double byteSize) {

        double mb = byteSize / 1024.0;
        String sizestr = null;

        if (mb < 1) {// 小于1KB(1024B)
            sizestr = byteSize + "K";
        } else {
            double gb = mb / 1024.0;
            if (gb < 1) {// 小于1MB
                BigDecimal bd = new BigDecimal(Double.toString(mb));
                sizestr = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double tb = gb / 1024.0;
                if (tb < 1) {// 小于1GB
                    BigDecimal bd = new BigDecimal(Double.toString(gb));
                    sizestr = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {// 剩余
                    double pb = tb / 1024.0;
                    if (pb < 1) {
                        BigDecimal bd = new BigDecimal(Double.toString(tb));
                        sizestr = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bd = new BigDecimal(pb);
                        sizestr = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }

        return sizestr;
    }


    /**
     * Adds file lengths recursively. A null directory, or one whose listFiles returns null, throws
     * inside the try; the exception is printed and the sum counted so far is returned, which is 0
     * for that directory.
     */
    public static long getFolderSize(java.io.File file) throws Exception {
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 1MB=1024KB 1Byte = 8b，换算关系为 1024KB=1048576Byte
     */
    private double toMegabytes(int size) {

        double sizeBytes = 0;

        sizeBytes = (double) size / 1048576;

        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        df.applyPattern("#.00");
        // Converts bytes to megabytes and keeps the two-decimal form only when it is not longer
        // than the raw text. Example: 1000000 gives 0.95367431640625, which formats as ".95", so
        // 0.95 is returned. 1572864 gives 1.5, which formats as the longer "1.50", so 1.5 is
        // returned as is.
        return String.valueOf(sizeBytes).length() >= df.format(sizeBytes).length() ? Double.parseDouble(df.format(sizeBytes)) : sizeBytes;

    }

    /**
     * Registers for the four download broadcast actions each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("downloadVersionDataPrepared");
        filter.addAction("downloadVersionDataProgress");
        filter.addAction("downloadVersionDataSuccess");
        filter.addAction("downloadVersionDataFail");
        PerSetActivity.this.registerReceiver(downloadReceiver, filter);
    }

}
