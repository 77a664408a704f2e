/*
 * Binds a ProductFragment's view fields from the inflated layout through the AndroidAnnotations
 * notifier. onCreate registers the fragment as a view-changed listener, onViewCreated fires the
 * notification, and onViewChanged looks up each view by id and then calls initView. rootView holds
 * the layout between onCreateView and onDestroyView and backs findViewById.
 */
package app.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.NoScrollListView;
import com.telnelix.yucitest.view.ObservableScrollView;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MallFragment extends ProductFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while registering, then the previous one
        // is put back, so the registration goes to bindingHelper alone.
        OnViewChangedNotifier local = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(local);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it made one; otherwise fragment_mall is inflated without
        // attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mall, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        super.onViewCreated(paramView, savedInstanceState);
        bindingHelper.notifyViewChanged((HasViews) this);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        imageThird = (ImageView) finder.findViewById(R.id.wuye);
        scrollAnchor = finder.findViewById(R.id.placeholder);
        dotContainer = (LinearLayout) finder.findViewById(R.id.dot);
        productList = (NoScrollListView) finder.findViewById(R.id.lv_health_news);
        typeGroup = (RadioGroup) finder.findViewById(R.id.type_group);
        imageRight = (ImageView) finder.findViewById(R.id.goods_second_img);
        bannerScroll = (HorizontalScrollView) finder.findViewById(R.id.scollview);
        headerContainer = (LinearLayout) finder.findViewById(R.id.header);
        imageLeft = (ImageView) finder.findViewById(R.id.goods_frist_img);
        scrollView = (ObservableScrollView) finder.findViewById(R.id.scroll_view);
        viewPager = (ViewPager) finder.findViewById(R.id.LoopViewPager);
        refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        shopEntry = (LinearLayout) finder.findViewById(R.id.wuye_shop);
        if (productList != null) {
            productList.setOnItemClickListener(new MallItemClickListener(this));
        }
        initView();
    }
}
