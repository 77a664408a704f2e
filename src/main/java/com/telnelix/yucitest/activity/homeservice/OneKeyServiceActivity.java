/*
 * Service menu with three entries, each guarded differently. Online repair needs a stored
 * "userId", then opens either the unauthenticated dialog or the repair form, depending on the
 * "isPerfect" flag. One-key repair also needs a login, then opens a browser URL with the stored
 * username as a query value. "More" shows a non-cancelable dialog that closes itself after two
 * seconds.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;

public class OneKeyServiceActivity extends BaseActivity {


    TextView onekeyRepairView;
    TextView onlineRepairView;

    private Dialog loadingDialog2;

    void setupViews(){
        setLeftButton(0, R.drawable.back);
        setCenterTitle("一键服务");
    }

    void handleClick(View v){
        // The view is disabled for a short time so that fast repeated taps do not start the same
        // screen twice.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.online_repair_tv:
                //在线报修
                if(StringUtils.isEmpty( preferences.getString("userId",""))){
                    postToast("请先登录");
                    startActivityWithBundle(LoginActivity_.class);
                }else{
                    // The default "NO" means a missing flag is treated as an incomplete profile.
                    boolean b = preferences.getString("isPerfect","NO").equals("NO");
                    if(b){
                        startActivityWithBundle(UnauthDialogActivity_.class);
                    }else{
                        startActivityWithBundle(OnlineRepairActivity_.class);
                    }
                }

                break;
            case R.id.onekey_repair_tv:
                if(StringUtils.isEmpty( preferences.getString("userId",""))){
                    postToast("请先登录");
                    startActivityWithBundle(LoginActivity_.class);
                }else{
                    // The username is appended to the URL query as it is, without encoding.
                    String carNumber = preferences.getString("username","");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("http://www.partner-service.example/didi-client/login?appCode=YOUR_APP_CODE&username="+carNumber);
                    intent.setData(content_url);
                    startActivity(intent);
                }

                break;
            case R.id.more_tv:
                //更多服务
                showDevelopingDialog();
                break;
        }
    }
    private void showDevelopingDialog() {
        // show() only runs when the dialog is not already showing, but every click schedules its
        // own dismissal 2000 ms later.
        if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
        // new Handler() binds to the calling thread's looper, which is the UI thread here because
        // this runs from a click.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               getLoadingDialog().dismiss();
            }
        }, 2*1000);// 延迟2秒
    }
    /**
     * Created once and then reused; because it can't be cancelled by back or outside taps, only
     * the timed dismiss closes it.
     */
    final Dialog getLoadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new Dialog(this, R.style.myDialogTheme);
            loadingDialog2.setContentView(R.layout.dialog_development);
            loadingDialog2.setCancelable(false);
            loadingDialog2.setCanceledOnTouchOutside(false);
        }
        return loadingDialog2;
    }
}
