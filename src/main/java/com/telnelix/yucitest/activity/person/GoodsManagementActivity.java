/*
 * Hosts three pages (shelved goods, unshelved goods, shop categories) in a ViewPager under three
 * tab buttons, with a cursor image that slides beneath the selected tab. initViews builds the
 * fragments from the Store passed in the intent, then wires the adapter and the page listener.
 * initCursor must run first, because the listener reads cursorWidth and cursorOffset when it is
 * constructed. Tab clicks only change the page, so swiping and tapping both reach onPageSelected,
 * which moves the cursor and recolors the buttons.
 */
package com.telnelix.yucitest.activity.person;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Store;
import app.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * 商品管理页面
 */
public class GoodsManagementActivity extends BaseActivity {

	/** 商家ID */
	String businessId;

	/**
	 * 已上架商品
	 */
	Button saleTab;

	/**
	 * 未上架商品
	 */
	Button houseTab;

	Button classifiTab;
	/**
	 * 用来放置界面切换
	 */
	ViewPager viewPager;

	/** 色标 */
	ImageView cursorImage;

	/** 商品在售里的一个碎片 */
	Fragment saleFragment;

	/** 商品未上架里的一个碎片 */
	Fragment houseFragment;
	/** 商品分类的一个碎片 */
	Fragment classifiFragment;
	/** 三个碎片 */
	private ArrayList<Fragment> fragments;

	/** 选中当前的index */
	private int selectedTab;

	/** 当前的界面 */
	private int currentPage;

	/** 色标的宽度 */
	private int cursorWidth;

	/** 色标的偏移 */
	private int cursorOffset;

	/** PagerAdapter */
	private FragmentListPagerAdapter pagerAdapter;
	
 	private Store store;

	void initViews() {
 		setLeftButton(0, R.drawable.back);
 		setCenterTitle("商品管理");
 		// The "store" extra is handed to both goods fragments; the category fragment takes no
 		// arguments.
 		store = (Store) getIntent().getExtras().getSerializable("store");
 		
		initCursor();
		fragments = new ArrayList<Fragment>();
		saleFragment = ShelvedGoodsFragment.newInstance(store);
		houseFragment = UnshelvedGoodsFragment.newInstance(store);
		classifiFragment = ShopClassificationFragment.newInstance();
		fragments.add(saleFragment);
		fragments.add(houseFragment);
 		fragments.add(classifiFragment);
 
 		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, context);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// The page listener is attached only after the first page is set, so the first tab's
		// initial highlight has to be applied here by hand.
		saleTab.setTextColor(0xFFE74E3E);
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
		/* 同时另外两个碎片保持状态 */
		viewPager.setOffscreenPageLimit(2);

	}
	/**
	 * 初始化色标滚动条位置
	 */
	public void initCursor() {
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centers the cursor inside one third of the screen width; e.g. 1080 px wide with a 60 px
		// cursor gives (360 - 60) / 2 = 150 px.
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}
	
	/**
	 * Only switches the page; colors and cursor are updated through onPageSelected.
	 */
	void onTabClick(View v) {
		switch (v.getId()) {
			case R.id.goods_manage_sale : 
				viewPager.setCurrentItem(0);
				break; 
			case R.id.goods_manage_house :
				viewPager.setCurrentItem(1);
				break;
			case R.id.goods_manage_Classifi:
				viewPager.setCurrentItem(2);
				break;
 		}
	}
	/**
	 * 刷新页面
	 */
	public void refreshPages() {
		pagerAdapter.notifyDataSetChanged();
	}
	/**
	 * 监听Tab的切换并切换Tab样式
	 */
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between tab slots, which equals one third of the screen: 150 * 2 + 60 = 360 px
		 * in the example above. It is read once, when the listener is created.
		 */
		private int cursorStep = cursorOffset * 2 + cursorWidth;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
 		}

		@Override
		public void onPageSelected(int position) {
			// Animates from the old page's slot to the new one and only then records the new page;
			// fillAfter keeps the cursor at the end position instead of snapping back.
			Animation anim = new TranslateAnimation(currentPage * cursorStep, cursorStep * position, 0, 0);
			currentPage = position;
			anim.setFillAfter(true);
			anim.setDuration(200);
			cursorImage.startAnimation(anim);
			switch (currentPage + 1) {
 			case 1:
  				saleTab.setTextColor(0xFFE74E3E);
				classifiTab.setTextColor(0xFF333333);
  				houseTab.setTextColor(0xFF333333);
   				selectedTab = 0;
				break;
 			case 2:
   				saleTab.setTextColor(0xFF333333);
				classifiTab.setTextColor(0xFF333333);
  				houseTab.setTextColor(0xFFE74E3E);
   				selectedTab = 0;
				break;
 			case 3:
   				saleTab.setTextColor(0xFF333333);
				classifiTab.setTextColor(0xFFE74E3E);
  				houseTab.setTextColor(0xFF333333);
  				break;

			default:
				break;
			}

		}
	}

}
