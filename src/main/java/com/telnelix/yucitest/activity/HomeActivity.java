/*
 * Hosts the main screen: four tab fragments share one container and are switched by a radio group,
 * alongside location tracking, chat login and listening for update-download broadcasts. onCreate
 * starts the location service and registers the download receiver, and it keeps the saved bundle
 * so initState can restore the chosen tab, show it and log in to chat when stored credentials
 * allow. showFragment hides every fragment made so far, creates the chosen one on first use and
 * shows it, all in one transaction. Location updates stop in onStop and resume in onRestart, and
 * onDestroy releases the receiver, the download service and any open update dialog.
 */
package com.telnelix.yucitest.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.base.BaseApplication;
import com.telnelix.yucitest.net.DownLoadApkService;
import com.telnelix.yucitest.util.ActivityStack2;
import com.telnelix.yucitest.util.LocationService;
import com.telnelix.yucitest.util.StringUtils;

import app.home.HomeFragment;
import app.home.HomeFragmentWithViews;
import app.home.NewsTabsFragment;
import app.home.PersonFragment;
import app.home.ProductFragment;

import java.text.DecimalFormat;
import com.baidu.location.BDLocationListener;

public class HomeActivity extends BaseActivity implements HomeFragment.HomeCallback {

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    //位置服务
    LocationService locationService;
    //百度定位监听
    BDLocationListener locationListener = new BaiduLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initState can read the saved tab index.
        savedState = savedInstanceState;
        //开启定位
        locationService = ((BaseApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultOption());
        locationService.start();
        // Listens for the four download progress actions; registered once, onDestroy releases it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("downloadVersionDataPrepared");
        filter.addAction("downloadVersionDataProgress");
        filter.addAction("downloadVersionDataSuccess");
        filter.addAction("downloadVersionDataFail");
        registerReceiver(downloadReceiver, filter);
    }

    private Fragment firstFragment, secondFragment, thirdFragment, fourthFragment;

    RadioGroup tabGroup;

    Bundle savedState;

    int currentTab = 0;

    void initState() {
        if (this.savedState != null) {
            this.currentTab = savedState.getInt("curFrag");
            ((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
        }
        // The listener is attached after the checked button is restored, so that restore does not
        // reach it; showFragment is called directly instead.
        tabGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
        showFragment(currentTab);
        // Chat login is tried only for a signed-in user, one with a non-empty userId, whose
        // easemob flag is false.
        if (!StringUtils.isEmpty(preferences.getString("userId", ""))) {
            boolean hasLoginHx = preferences.getBoolean("easemob", false);
            if (!hasLoginHx) {
                loginEasemob(preferences.getString("hxname", ""), preferences.getString("hxpassword", ""));
            }
        }
    }

    void loginEasemob(String name, String password) {
        // Returns without calling the chat service when either stored credential is empty.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) return;
        EMChatManager.getInstance().login(name, password, new EasemobLoginCallback(this));
    }

    /**
     * Positions 0 to 3 map to the four tabs. Any other value leaves all fragments hidden and
     * commits that.
     */
    void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragments(ft);
        switch (position) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = HomeFragmentWithViews.withCallback(this);
                    ft.add(R.id.content_layout, firstFragment);
                }
                ft.show(firstFragment);
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = NewsTabsFragment.getInstance();
                    ft.add(R.id.content_layout, secondFragment);
                }
                ft.show(secondFragment);
                break;
            case 2:
                // While village_change is true, a new product fragment is made and added on every
                // visit, and the previous one was hidden just above. When the flag is false, one
                // instance is created on the first visit and reused.
                boolean hasChanged = preferences.getBoolean("village_change", false);
                if (!hasChanged) {
                    //小区未切换
                    if (thirdFragment == null) {
                        thirdFragment = ProductFragment.instance(hasChanged);
                        ft.add(R.id.content_layout, thirdFragment);
                    }
                } else {
                    thirdFragment = ProductFragment.instance(hasChanged);
                    ft.add(R.id.content_layout, thirdFragment);
                }
                ft.show(thirdFragment);
                break;
            case 3:
                if (fourthFragment == null) {
                    fourthFragment = PersonFragment.newInstance();
                    ft.add(R.id.content_layout, fourthFragment);
                }
                ft.show(fourthFragment);
                break;
        }
        ft.commit();
    }

	void onClick3(View view) {
		switch (view.getId()) {
		case R.id.seller_rb:
            showDevelopmentDialog();
            break;
		}
	}

    /**
     * 开发中
     */
    private void showDevelopmentDialog() {
        if (getDevelopmentDialog() != null && !getDevelopmentDialog().isShowing()) {
            getDevelopmentDialog().show();
        }
        // The dismiss runnable is posted on every call, even when the dialog was already showing.
        new Handler().postDelayed(new DismissDialogRunnable(this), 2000);
    }

    private Dialog developmentDialog;

    final Dialog getDevelopmentDialog() {
        if (developmentDialog == null) {
            developmentDialog = new Dialog(this, R.style.myDialogTheme);
            developmentDialog.setContentView(R.layout.dialog_development);
            // Back presses and outside touches cannot close it.
            developmentDialog.setCancelable(false);
            developmentDialog.setCanceledOnTouchOutside(false);
        }
        return developmentDialog;
    }

	/**
	 * 隐藏Fragment
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (firstFragment != null) {
			transaction.hide(firstFragment);
		}

		if (secondFragment != null) {
			transaction.hide(secondFragment);
		}

		if (thirdFragment != null) {
			transaction.hide(thirdFragment);
		}

		if (fourthFragment != null) {
			transaction.hide(fourthFragment);
		}
	}

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the toast. A second press at 11500, 1500 ms
        // later, closes every activity in ActivityStack2 and exits, while one at 12500, 2500 ms
        // later, only shows the toast again.
        if ((current - lastBackPressTime) > 2000) {
            postToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack2.getInstance().finishAll();
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the tab index is saved, under curFrag, the key that initState reads.
        outState.putInt("curFrag", this.currentTab);
    }

    @Override
    public void onComplete() {
        if (tabGroup != null && tabGroup.getChildAt(2) != null) {
            ((RadioButton) tabGroup.getChildAt(1)).setChecked(true);
        }
    }

    @Override
    protected void onStop() {
        //关闭定位
        locationService.unregisterListener(locationListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新开启定位
        locationService.registerListener(locationListener);
        locationService.start();
    }

    /**
	 * 换算成兆
	 */
	double toMegabytes(int size) {
		double mb = size/(1024*1024.00d);
		DecimalFormat df = new DecimalFormat();
        String style = "#.00";
        df.applyPattern(style);

        double value = 0;
        // The two-decimal form is used when it is no longer than the plain form. For 1048577
        // bytes, 1.00000095… is compared with 1.00, so 1.0 is returned; for 1572864 bytes, 1.5 is
        // shorter than 1.50, so 1.5 stays as is.
        if (String.valueOf(mb).length() >= df.format(mb).length()) {
            // 如果源值长度大于等于格式化后长度
        	value = Double.parseDouble(df.format(mb));
        } else {
            // 否则返回源值
            value = mb;
        }
        return value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        // stopService simply returns false when the service is not running.
        stopService(new Intent(this, DownLoadApkService.class));
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Does not call setIntent, so getIntent() still returns the intent that first started the
        // activity.
        super.onNewIntent(intent);
    }

    /**
     * Created with the field, so it is non-null when onCreate registers it for the four download
     * actions.
     */
    private BroadcastReceiver downloadReceiver = new VersionDownloadReceiver(this);

    Dialog updateDialog;

    ProgressBar progressBar;

    TextView titleView;

}
