/*
 * Common base for screens. On create it registers itself with ActivityStack2, keeps itself as
 * context and opens the ZHSQ preferences, and on destroy it unregisters. It offers title-bar
 * helpers that tolerate missing views, launchers that attach an optional Bundle, and toast posting
 * through a main-thread Handler. A single loading dialog is shared by concurrent requests:
 * createDialog shows it and records a request, and bindDialog removes one and dismisses the dialog
 * once none remain. dispatchTouchEvent hides the soft keyboard when a press lands outside the
 * focused EditText.
 */
package com.telnelix.yucitest.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.ActivityStack2;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogFactory;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.MyDialog;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.List;
import com.squareup.okhttp.Request;

public class BaseActivity extends FragmentActivity implements DialogHost {
    /**
     * One dialog shared by every in-flight request of this screen; it is null while nothing is
     * loading.
     */
    private MyDialog loadingDialog;
    public Context context;
    /**
     * A subclass must assign this before calling updateEmptyState with a non-null view.
     */
    public EmptyLayout emptyLayout;//通用空布局
    
    public SharedPreferences preferences;

    /**
     * Bound to the main looper so postToast and postToastRes may be called from background threads
     * and still show on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Paired with the remove call in onDestroy.
        ActivityStack2.getInstance().push(this);
        
        context = this;

        // A private-mode preferences file shared by every screen; getLoginUserId reads userId from
        // it.
        preferences = getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
    }

    public void updateEmptyState(PullToRefreshView view,
                                 List datas) {

        if (view != null) {
            // Only an empty first page counts as empty data. An empty later page, or a null list,
            // keeps the list layout visible.
            if (view.getPage() == 1 && datas != null && datas.size() == 0) {
                emptyLayout.setErrortype(101);// 空数据
            } else {
                emptyLayout.setErrortype(103);// 显示列表布局
            }
        }
    }
    
    
    // 销毁
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the push in onCreate.
        ActivityStack2.getInstance().remove(this);
    	super.onDestroy();
    };

    /**
     * 根据资源设置标题
     * 
     * @param text
     *
     */
    protected void setCenterTitleRes(int text) {
        // Layouts without a title bar are left unchanged, because a missing view is skipped.
        TextView tx_title_center = (TextView) findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setText(text);
        }
    }

    /**
     * 根据字符设置标题
     *
     * @param text
     *
     */
    public void setCenterTitle(String text) {
        TextView tx_title_center = (TextView) findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setText(text);
        }
    }
    /**
     * 标题右侧按钮的封装
     *
     * @param text
     *            文字资源, 0 为不显示
     * @param type
     *            图片资源, 0 为不显示
     * @param clickListener
     *            未传入时点击关闭界面
     */
    protected void setRightButton(int text, int type,
                                  View.OnClickListener... clickListener) {
        // The text and icon halves are handled separately, and each is hidden when its argument is
        // 0. Each gets the single supplied listener, or a finishing listener when no listener or
        // more than one is passed.
        TextView tx_title_right = (TextView) this
                .findViewById(R.id.tx_title_right);

        if (tx_title_right != null) {
            if (text == 0) {// 传的text是0的,说明不显示
                tx_title_right.setVisibility(View.GONE);
            } else {
                tx_title_right.setVisibility(View.VISIBLE);
                tx_title_right.setText(text);
                if (clickListener != null && clickListener.length == 1) {
                    tx_title_right.setOnClickListener(clickListener[0]);
                } else {
                    tx_title_right.setOnClickListener(new CloseFinishListener());
                }
            }
        }

        ImageView imv_title_right = (ImageView) this
                .findViewById(R.id.imv_title_right);

        // The icon is shown or hidden through its surrounding layout, which also receives the
        // click. This layout must exist whenever the icon view does.
        RelativeLayout layout_right = (RelativeLayout) findViewById(R.id.layout_right);


        if (imv_title_right != null) {
            if(type == 0){
                layout_right.setVisibility(View.GONE);
            }else {
                layout_right.setVisibility(View.VISIBLE);
                imv_title_right.setImageResource(type);

                if (clickListener != null && clickListener.length == 1) {
                    layout_right.setOnClickListener(clickListener[0]);
                } else {
                    layout_right.setOnClickListener(new CloseFinishListener());
                }
            }
        }
    }

    /**
     * Mirrors setRightButton for the left side. The icon's default action is BackFinishListener
     * instead of CloseFinishListener, though both finish with the same slide animation.
     */
    protected void setLeftButton(int text, int type,
                                 View.OnClickListener... clickListener) {
        TextView tx_title_left = (TextView) this
                .findViewById(R.id.tx_title_left);

        if (tx_title_left != null) {
            if (text == 0) {// 传的text是0的,说明不显示
                tx_title_left.setVisibility(View.GONE);
            } else {
                tx_title_left.setVisibility(View.VISIBLE);
                tx_title_left.setText(text);
                if (clickListener != null && clickListener.length == 1) {
                    tx_title_left.setOnClickListener(clickListener[0]);
                } else {
                    tx_title_left.setOnClickListener(new CloseFinishListener());
                }
            }
        }

        ImageView imv_title_left = (ImageView) this
                .findViewById(R.id.imv_title_left);

        RelativeLayout layout_left = (RelativeLayout) findViewById(R.id.layout_left);

        if (imv_title_left != null) {
            if (type == 0) {
                layout_left.setVisibility(View.GONE);
            } else {
                layout_left.setVisibility(View.VISIBLE);
                imv_title_left.setImageResource(type);

                if (clickListener != null && clickListener.length == 1) {
                    layout_left.setOnClickListener(clickListener[0]);
                } else {
                    layout_left.setOnClickListener(new BackFinishListener());
                }
            }
        }
    }
    /**
     * 关闭监听事件
     *
     */
    public class CloseFinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            // overridePendingTransition has to follow finish immediately to apply to this exit.
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    /**
     * 返回关闭监听事件
     *
     */
    public class BackFinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    @Override
    public void bindDialog(Request hide) {
        // Without a dialog, nothing is dismissed and the request is not removed from MyDialog's
        // pending list.
        if (loadingDialog != null) {
            // 在来个网络层面的判断
            try {
                // The dialog closes only when removing this request leaves the shared pending list
                // empty, so overlapping requests keep it open until the last one is done. Any
                // exception is printed and ignored.
                if (MyDialog.getPendingRequests().size() != 0) {
                    // 再次获取剩下的数量
                    MyDialog.removeRequest(hide);
                    if (MyDialog.getPendingRequests().size() == 0) {
                        loadingDialog.dismiss();
                        loadingDialog = null; //loadingDialog销毁
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MyDialog createDialog(String msg, Request show) {
        // The dialog is created lazily and then reused, so msg only matters on the call that
        // creates it.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createDialog(this, msg);
        }
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Every createDialog records its request, so each needs a matching bindDialog with the
            // same request before the dialog can close.
            MyDialog.addRequest(show); // 先添加了
            return loadingDialog; // 返回一个dialog，用于完全控制该dialog
        }
        // Reached only when DialogFactory returns null, and then the request is not recorded.
        return null;
    }
    /**
     * 打开界面 (界面传输带Bundle值)
     * 
     * @param cls
     * 
     * @param paramlength
     *            动态参数的引用
     */
    public void startActivityWithBundle(Class cls, Bundle... paramlength) {
        Intent myIntent = new Intent();
        myIntent.setClass(this.context, cls);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target activity
        // forward instead of starting another one.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Only a single Bundle argument is attached; with zero or several, no extras are added.
        if (paramlength != null && paramlength.length == 1) {
            myIntent.putExtras(paramlength[0]);
        }

        startActivity(myIntent);
    }

    /**
     * 打开界面 (界面传输带Bundle值可返回传输值)
     * 
     * @param cls
     * @param requestCode
     * @param paramlength
     *            动态参数的引用
     */
    public void startActivityForResultWithBundle(Class cls,
                                                    int requestCode, Bundle... paramlength) {
        Intent myIntent = new Intent();
        myIntent.setClass(this.context, cls);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (paramlength != null && paramlength.length == 1) {
            myIntent.putExtras(paramlength[0]);
        }

        startActivityForResult(myIntent, requestCode);
    }

    public void postToastRes(int messageId) {
        handler.post(new ToastResRunnable(this,messageId));
    }

    public void postToast(String messgeId) {

        handler.post(new ToastTextRunnable(this,messgeId));
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, bypassing the superclass's handling of the fragment back stack.
        finish();
    }
    /**
     * 判断触摸点是否在输入框之外
     *
     * @param view
     * @param motionEvent
     * @return
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        // Only a focused EditText counts; with no focus or another view type, the keyboard is left
        // alone.
        if ((view == null) || (!(view instanceof EditText))) {
            return false;
        }

        // Window coordinates are compared with the event's getX and getY, which at the activity
        // level are also relative to the window.
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);

        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();

        // The bounds are exclusive, so a touch on an edge counts as outside. For example, a field
        // at left 100 with width 200 contains only x strictly between 100 and 300.
        if (((motionEvent.getX() > left) && (motionEvent.getX() < right) &&
                (motionEvent.getY() > top) && (motionEvent.getY() < bottom))) {
            return false;
        }
        return true;
    }
    /**
     * 点击文字框外的地方时隐藏软键盘
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = false;
        // Only ACTION_DOWN checks focus and may hide the keyboard before normal dispatch. Other
        // actions go straight to the window and fall back to onTouchEvent when the window does not
        // consume them.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if(isTouchOutsideEditText(view,event)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(manager != null) {
                    // view is non-null here, because isTouchOutsideEditText returns false for
                    // null.
                    manager.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
            }

            ret = super.dispatchTouchEvent(event);
        } else {
            if(getWindow().superDispatchTouchEvent(event)) {
                ret = true;
            }else {
                ret = onTouchEvent(event);
            }
        }

        return ret;
    }

    public String getLoginUserId() {
        // Returns an empty string when no userId has been stored.
        return preferences.getString("userId", "");
    }

    /**
     * 登录验证
     * <p/>
     * 默认未登录
     *
     * @return 是否登录
     */
    public boolean isLoggedIn() {
        // Treats the user as logged in whenever StringUtils.isEmpty rejects the stored id.
        return !StringUtils.isEmpty(getLoginUserId());
    }


}
