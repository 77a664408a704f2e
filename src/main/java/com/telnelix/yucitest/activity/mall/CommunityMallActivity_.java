/*
 * Completes CommunityMallActivity by binding its views. onCreate makes this class's notifier
 * current while super.onCreate runs, and registers itself as the listener during that time. It
 * then restores the previous notifier and sets the layout. Each setContentView override fires the
 * notifier, so onViewChanged looks up every view and then calls initView. As a result, initView
 * always runs with views bound, after the layout is set.
 */
package com.telnelix.yucitest.activity.mall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityMallActivity_ extends CommunityMallActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must surround super.onCreate so the registration in injectExtras lands on this
		// activity's notifier and not on any outer one.
		OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(annotationHelper);
		injectExtras(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousValue);
		// Setting the layout here is what triggers onViewChanged and, through it, initView.
		setContentView(R.layout.activity_community_mall);
	}

	private void injectExtras(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every content change re-binds views, so each override notifies after the layout is in
		// place.
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK levels below 5 is a first back-key press turned into onBackPressed; newer
		// levels are left to the default handling.
		if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)
			&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(final HasViews finder) {
		typeGroup = (RadioGroup) finder.findViewById(R.id.type_group);
		horizontalScrollView = (HorizontalScrollView) finder.findViewById(R.id.scollview);
		placeholder = finder.findViewById(R.id.placeholder);
		secondImage = (ImageView) finder.findViewById(R.id.goods_second_img);
		viewPager = (ViewPager) finder.findViewById(R.id.LoopViewPager);
		firstImage = (ImageView) finder.findViewById(R.id.goods_frist_img);
		listView = (NoScrollListView) finder.findViewById(R.id.lv_health_news);
		wuyeImage = (ImageView) finder.findViewById(R.id.wuye);
		scrollView = (ObservableScrollView) finder.findViewById(R.id.scroll_view);
		dotLayout = (LinearLayout) finder.findViewById(R.id.dot);
		refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
		// The item listener is attached only when the list view exists in the layout.
		if (listView != null) {
			listView.setOnItemClickListener(new ProductItemClickListener(this));
		}
		// Runs after all fields are assigned, because initView uses them right away.
		initView();
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
