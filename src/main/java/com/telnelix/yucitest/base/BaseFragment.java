/*
 * Common base for fragments, mirroring BaseActivity's launch, empty-state, toast and title
 * helpers. In onCreate it captures the hosting activity as a Context and loads error messages, so
 * the launch helpers rely on onCreate having run. Toasts go through a main-thread Handler, so they
 * can be requested from any thread.
 */
package com.telnelix.yucitest.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Set from getActivity in onCreate, and null until then.
     */
    public Context activity;//上下文

    public EmptyLayout emptyLayout;//通用空布局
    private Handler handler = new Handler(Looper.getMainLooper());



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // Loaded again for every fragment created, in addition to the load at application start.
        ErrorMessages.initMessages();

    }


    /**
     * 打开界面 (界面传输带Bundle值)
     *
     * @param cls
     * @param paramlength 动态参数的引用
     */
    public void startActivityWithBundle(Class cls,Bundle... paramlength){
        Intent myIntent = new Intent();
        myIntent.setClass(activity,cls);
        // Uses the same flag and Bundle rule as BaseActivity: only a single Bundle argument is
        // attached.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if(paramlength!= null && paramlength.length ==1) myIntent.putExtras(paramlength[0]);
        startActivity(myIntent);
    }


    /**
     * 打开界面 (界面传输带Bundle值可返回传输值)
     *
     * @param cls
     * @param paramlength 动态参数的引用
     */
    public void startActivityForResultWithBundle(Class cls,int requestCode, Bundle... paramlength){
        Intent myIntent = new Intent();
        myIntent.setClass(activity,cls);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if(paramlength!= null && paramlength.length ==1) myIntent.putExtras(paramlength[0]);
        // Calling the fragment's own startActivityForResult routes the result to this fragment's
        // onActivityResult.
        startActivityForResult(myIntent,requestCode);
    }

    public void updateEmptyState(PullToRefreshView view,
                                 List datas) {
        if (view != null) {
            if (view.getPage() == 1 && datas != null && datas.size() == 0) {
                emptyLayout.setErrortype(101);// 空数据
                // Unlike the activity version, this also makes the empty state non-clickable.
                emptyLayout.setClickEnable(false);
            } else {
                emptyLayout.setErrortype(103);// 显示列表布局
            }
        }
    }

    public void postToast(String message){
       handler.post(new FragmentToastRunnable(this,message));
    }


    /**
     * 根据字符设置标题
     *
     * @param text
     *
     */
    protected void setCenterTitle(String text) {
        // getView is null before onCreateView returns and after the view is destroyed, so this
        // must be called while the view exists.
        TextView tx_title_center = (TextView) getView().findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setText(text);
        }
    }

}
