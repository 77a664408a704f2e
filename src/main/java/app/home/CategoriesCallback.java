/*
 * Turns the news category response into the owning tab fragment's screen state. When categories
 * arrive, the tabs are shown. Otherwise the fragment's empty layout becomes visible with a message
 * and an image. A failed request or a non-success status makes the layout clickable, so a tap
 * retries through the listener the fragment attached. An absent or empty list leaves the layout
 * unclickable.
 */
package app.home;

import android.view.View;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

class CategoriesCallback
        extends
        ResponseCallback<ResponseBean<List<InformationType>>> {

    final NewsTabsFragment owner;

    CategoriesCallback(NewsTabsFragment owner) {
        this.owner = owner;
    }

    /**
     * A failure of the request itself shows the no-network image and makes the empty layout a
     * retry target.
     */
    @Override
    public void onFailure(Request request, Exception error) {
        owner.newsEmptyLayout.setVisibility(View.VISIBLE);
        owner.newsEmptyLayout.setErrorText("糟了，网络正在偷懒\n点击屏幕刷新吧");
        owner.newsEmptyLayout
                .setErrorImage(R.drawable.ic_nonetwork);
        owner.newsEmptyLayout.setClickEnable(true);
    }

    @Override
    public void onSuccess(ResponseBean<List<InformationType>> bean) {
        // A null bean is handled like an empty list: the no-news state, with retry disabled.
        if (bean == null) {
            owner.newsEmptyLayout.setVisibility(View.VISIBLE);
            owner.newsEmptyLayout.setErrorText("还没任何资讯哦");
            owner.newsEmptyLayout
                    .setErrorImage(R.drawable.ic_nonoticement);
            owner.newsEmptyLayout.setClickEnable(false);
            return;
        }
        // Only status "SD0001" leads to the tab path. Any other status shows the reload prompt
        // with retry enabled.
        if (bean.getStatus().equals("SD0001")) {
            List<InformationType> informationTypes = bean.getDetail();
            if (informationTypes != null && informationTypes.size() > 0) {
                // The empty layout is hidden before the tabs are built, so the pager shows in its
                // place.
                owner.newsEmptyLayout.setVisibility(View.GONE);
                owner.showTabs((ArrayList) informationTypes);
            } else {
                owner.newsEmptyLayout.setVisibility(View.VISIBLE);
                owner.newsEmptyLayout.setErrorText("还没任何资讯哦");
                owner.newsEmptyLayout
                        .setErrorImage(R.drawable.ic_nonoticement);
                owner.newsEmptyLayout.setClickEnable(false);
            }
        } else {
            owner.newsEmptyLayout.setVisibility(View.VISIBLE);
            owner.newsEmptyLayout.setErrorText("点击重新加载");
            owner.newsEmptyLayout
                    .setErrorImage(R.drawable.ic_nonetwork);
            owner.newsEmptyLayout.setClickEnable(true);
        }
    }
}
