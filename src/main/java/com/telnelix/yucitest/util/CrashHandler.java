/*
 * Installs itself as the default uncaught-exception handler and turns a crash into a report that
 * is saved, shown and uploaded. init must be called first: it stores the context used for device
 * info and the version name, and it keeps the previous default handler. For a non-null throwable,
 * uncaughtException starts a CrashReportThread. That thread calls getCrashInfo to build the text
 * and write it to external storage, then showCrashDialog. Tapping the dialog's button calls
 * uploadCrashInfo.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telnelix.yucitest.net.ServerSetting;
import com.telnelix.yucitest.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler 
{
	/**
	 * Set by init; CrashReportThread reads it for the report, and uploadCrashInfo reads it for the
	 * version name.
	 */
	Context context;
    /**
     * The default handler that was in place before init.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;  
    private static CrashHandler instance;  
    /**
     * Year-first stamp with second resolution, used in log file names.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");  
    
    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) 
    {
        // handleException returns true for any non-null throwable, so the previous handler is
        // reached only when the throwable is null.
        if (!handleException(ex) && defaultHandler != null) {  
            defaultHandler.uncaughtException(thread, ex); 
            
        } 
    }
   
    /** 
     * 保证只有一个CrashHandler实例 
     */  
    public static CrashHandler getInstance() {  
        if (instance == null)  
            instance = new CrashHandler();  
        return instance;  
    }  
    
    /** 
     * 初始化 
     */  
    public void init(Context ctx)
    {
        this.context = ctx;
        // Read before the replacement on the next line, so the previous handler is kept rather
        // than this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    

    public void showCrashDialog(final Context ctx, final String crashInfo) 
    {
        final CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setTitle("程序异常");
        builder.setPhone("程序异常，请重新打开");
        // Only a negative button is added; its listener carries the crash text, so the upload
        // happens when the user taps it.
        builder.setNegativeButton("确定",  new CrashDialogListener(this, crashInfo));
        builder.create().show();
    }
    
    private boolean handleException(Throwable ex) 
    {
      // crash dialog
        if (ex == null) 
        {
            return false;
        }
        // The report is built on a new thread that prepares its own Looper, so the dialog can be
        // created there; this method returns true at once.
        new CrashReportThread(this, ex).start();
        return true;
    }
    
    private StringBuffer collectDeviceInfo(Context ctx) 
    {
        final StringBuffer sb = new StringBuffer();
        // deviceId
        TelephonyManager tm = (TelephonyManager) (TelephonyManager) ctx  
                      .getSystemService(Context.TELEPHONY_SERVICE);   
        // Needs the phone-state permission; without it (and on Android 10+) the id reads as null.
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
        }
        // A null id is appended as the text "null".
        sb.append("\nDeviceId(IMEI) = " + deviceId);
        // DeviceInfoMation
        sb.append("\nDeviceInfoMation = " +  Build.MODEL);
        return sb;
    }
    
    String getCrashInfo(Context ctx, final Throwable ex)
    {
        StringBuffer exceptionStr = collectDeviceInfo(ctx);
        StringWriter writer = new   StringWriter(); 
        PrintWriter pw = new PrintWriter(writer); 
        // printStackTrace already writes the "Caused by" chain; the direct cause's own trace is
        // then appended after it.
        ex.printStackTrace(pw); 
        Throwable cause = ex.getCause();
        // 把异常原因信息写入writer中
        if (cause != null) 
        {
            cause.printStackTrace(pw);
            cause.getCause();
        }
        pw.close();// 记得关闭
        final String result = writer.toString();
        exceptionStr.append("\nExceptionInfoMation:" + result); 
        try {
            long timestamp = System.currentTimeMillis();  
            String time = dateFormat.format(new Date());  
            // The formatted time is followed by the millisecond timestamp, so two crashes within
            // the same second still get different file names.
            String fileName = "crash-" + time + "-" + timestamp + ".log";  
            // SDCard可用？
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
            {
               String path = Environment.getExternalStorageDirectory().getPath() + "/crash/";
               File dir = new File(path);  
               if (!dir.exists()) dir.mkdirs();  
               FileOutputStream fos = new FileOutputStream(path + fileName);  
               fos.write(exceptionStr.toString().getBytes());  
               fos.close();  
            }
            return exceptionStr.toString();
        } catch (Exception e) {  
            // A write failure is only logged; the caller still gets the full report text.
            Log.e("CrashHandler.class", "an error occured while writing file...", e);  
        }
        return exceptionStr.toString();
    }
    
    /**上传崩溃日志*/
    public void uploadCrashInfo(String crashInfo)
    {
        try
        {
             BasicHttpParams httpParams = new BasicHttpParams();
             // Connecting and waiting for data are each limited to 5000 ms.
             HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
             HttpConnectionParams.setSoTimeout(httpParams, 5000);
             HttpClient httpClient = new DefaultHttpClient(httpParams);
             final HttpPost httpPost = new HttpPost(ServerSetting.resolve("http://server.example/sd/vapp/restapi/core/tryCatchException/uploadTryCatchException"));
             httpPost.addHeader("Content-Type", "application/json");
             httpPost.addHeader("User-Agent", "imgfornote");
             // The body is an outer object whose params member holds the report text, fixed
             // identifying fields and the app version.
             final JSONObject jsonObject = new JSONObject();
             final JSONObject json = new JSONObject();
             // json gets params only after every put succeeds, so a failure on any put sends an
             // empty object.
             try {
                     jsonObject.put("content", crashInfo);
                     jsonObject.put("type", "ANDROID");
                     jsonObject.put("identityCode", "PROPRIETOR");
                     jsonObject.put("estateCode", "YUCITEST");
                     // Depends on context having been set by init.
                     jsonObject.put("versionNumber", StringUtils.getVersionName(context));
                     json.put("params", jsonObject);
             }
             catch (JSONException e) {
                     e.printStackTrace();
             }
             httpPost.setEntity(new StringEntity(json.toString()));
             // The status code is read but nothing depends on it, and every exception ends the
             // method silently.
             if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200)
            {
            }
        } catch (ClientProtocolException e) {
        } catch (IOException io) {
        } catch(Exception ex) {}
    }
    
}
