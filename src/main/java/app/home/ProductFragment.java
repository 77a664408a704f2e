/*
 * Drives a mall home screen made of an auto-rotating banner ViewPager with indicator dots, a row
 * of category radio tabs, two center product images and a paged product list inside a
 * pull-to-refresh scroll view. initView must run once the view fields are bound; it starts the
 * banner, category and shop-list requests. GoodsTypeCallback fills goodsTypes and calls
 * buildTypeTabs, ShopInfoCallback saves the shop used by onClick, and each loadProducts request
 * hands its showLocation to a ProductListCallback. Product taps open the product URL with an
 * ACTION_VIEW intent and then post a click-record request.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.business.ShopProductListActivity_;
import com.telnelix.yucitest.adapter.OutChainProductAdapter;
import com.telnelix.yucitest.adapter.ProductImagePagerAdapter;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.NoScrollListView;
import com.telnelix.yucitest.view.ObservableScrollView;
import com.telnelix.yucitest.view.PullToRefreshView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends BaseFragment implements
												 View.OnClickListener,
														 ObservableScrollView.Callbacks,
														 PullToRefreshView.OnFooterRefreshListener,
														 PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * Holds the categories shown as tabs; GoodsTypeCallback clears it and always puts its id -1
	 * entry first.
	 */
	List<GoodsType> goodsTypes = new ArrayList<GoodsType>();
	private SharedPreferences prefs;

	LinearLayout dotContainer;
	ViewPager viewPager;
	RadioGroup typeGroup;

	ObservableScrollView scrollView;
	HorizontalScrollView bannerScroll;
	View scrollAnchor;
	LinearLayout headerContainer;
	PullToRefreshView refreshView;

	LinearLayout shopEntry;
	NoScrollListView productList;
	ImageView imageLeft;
	ImageView imageRight;
	ImageView imageThird;

	private ScheduledExecutorService scheduler;
	/**
	 * Banner page index: AutoScrollTask advances it on the scheduler thread and BannerHandler
	 * applies it to viewPager.
	 */
	int currentPage;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_photo_black_48dp)
		.showImageOnFail(R.drawable.ic_broken_picture)
		.showImageForEmptyUri(R.drawable.bg_rightsmalldefault)
		.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * BannerHandler is built with the no-argument Handler constructor, so it uses the looper of
	 * the thread that constructs the fragment, and setCurrentItem runs there rather than on the
	 * scheduler thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new BannerHandler(this);

	private ProductImagePagerAdapter bannerAdapter;
	private OutChainProductAdapter productAdapter;
	/**
	 * Backing list for productAdapter; appendProducts fills it and CheckedChangeListener clears it
	 * before a category switch.
	 */
	List<OutChainProduct> products;

	private static MallFragment instance = null;

	public static MallFragment instance(Boolean first) {
		if (first) {
			instance = new MallFragment();
		} else {
				if (instance == null) {
					instance = new MallFragment();
				}
		}
		return instance;
	}

	void initView() {
		// prefs is read by loadProducts, recordProductClick and onClick, so it must be assigned
		// before the requests below start.
		prefs = getActivity().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
		scrollView.setCallbacks(this);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollListener(this));
		setCenterTitle("社区商城");
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The list must exist before the adapter is built over it, since appendProducts mutates
		// this same instance.
		products = new ArrayList<OutChainProduct>();

		productAdapter = new OutChainProductAdapter(getActivity(), products);
		productList.setAdapter(productAdapter);

		shopEntry.setOnClickListener(this);

		// A showNum of -1 sends an empty pageSize, so the banner request asks for no fixed count.
		loadProducts("", -1, "BANNER", null);

		loadCategories();

		PreferencesHelper.saveBoolean(getActivity(), "village_change", false);

		loadShopList();
	}

	//加载物业店铺列表
	private void loadShopList() {
		// Sends the shop-list request; ShopInfoCallback stores the first shop's id and name in
		// preferences for onClick.
		JSONObject jsonData = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "ESTATE");
			jsonObject.put("estate", "YUCITEST");

			jsonData.put("params", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/shop/list")
				.setTag(jsonData.toString())
				.enqueue(new ShopInfoCallback(this), null);
	}

	//加载分类
	private void loadCategories() {
		// Requests the category list with an empty parent; GoodsTypeCallback rebuilds the tabs
		// from the reply.
		JSONObject jsonData = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("parent", "");

			jsonData.put("params", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/productCategory/list")
				.setTag(jsonData.toString())
				.enqueue(new GoodsTypeCallback(this), null);
	}

	//构造分类tab
	void buildTypeTabs() {

		// Tab width is the screen width divided by the tab count, but never by more than 5: on a
		// 400px screen, 3 tabs get 133px each and 8 tabs get 80px each, with margins added on both
		// sides.
		if (goodsTypes == null || goodsTypes.size() == 0) {
		} else {
			int winWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			for (int i = 0; i < goodsTypes.size(); i++) {
				RadioButton radioButton = new RadioButton(getActivity());

				RadioGroup.LayoutParams lp;
				if (goodsTypes.size() > 5) {
					lp = new RadioGroup.LayoutParams(winWidth / 5, RadioGroup.LayoutParams.WRAP_CONTENT);
				} else {
					lp = new RadioGroup.LayoutParams(winWidth / goodsTypes.size(), RadioGroup.LayoutParams.WRAP_CONTENT);
				}
				lp.setMargins(getResources().getDimensionPixelSize(R.dimen.body_radius),
									  0,
									  getResources().getDimensionPixelSize(R.dimen.body_radius), 0);
				radioButton.setGravity(Gravity.CENTER);
				
				radioButton.setLayoutParams(lp);
				radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				radioButton.setBackgroundResource(R.drawable.radio_check);
				radioButton.setText(goodsTypes.get(i).getName());
				radioButton.setTextColor(getResources().getColorStateList(R.color.radio_check_color));
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.order_action_text_size));
				typeGroup.addView(radioButton);

				// The tag carries the category id that CheckedChangeListener reads back when this
				// tab is checked.
				radioButton.setTag(goodsTypes.get(i).getId());
				// The first tab is checked here, and its category id is stored on refreshView for
				// footer refreshes; its bottom and center products are also requested directly.
				if (i == 0) {
					typeGroup.check(radioButton.getId());
					refreshView.setTag(goodsTypes.get(i).getId());
					loadProducts(goodsTypes.get(i).getId(), 10, "BOTTOM", null);
					loadProducts(goodsTypes.get(i).getId(), 2, "CENTER", null);
				}
			}
		}
		// Later tab changes go through CheckedChangeListener, which reloads both sections for the
		// checked tab's tag.
		typeGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
	}

	//构造指示点
	private void buildDots(List<OutChainProduct> products) {
		// Rebuilds one dot per banner product; every dot after the first is spaced by one dot
		// width.
		dotContainer.removeAllViews();
		for (int i = 0; i < products.size(); i++) {
			View dot = new View(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.point_widthHeight),
					getResources().getDimensionPixelSize(R.dimen.point_widthHeight));
			if (i != 0) {
				lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_widthHeight);
			}
			dot.setLayoutParams(lp);
			dot.setBackgroundResource(R.drawable.selecter_dot);
			dotContainer.addView(dot);
		}
	}

	//加载banner
	final void setupBanner(List<OutChainProduct> bannerProducts) {
		// Dots are built before updateDots enables one of them, and startAutoScroll replaces any
		// earlier rotation schedule with one sized to this list.
		bannerAdapter = new ProductImagePagerAdapter(activity, bannerProducts);
		viewPager.setAdapter(bannerAdapter);
		bannerAdapter.setListener(new ProductItemClickListener(this));
		viewPager.setOnPageChangeListener(new BannerPageListener(this, bannerProducts));
		buildDots(bannerProducts);
		startAutoScroll(bannerProducts);
		updateDots(bannerProducts);
	}

	//记录点击次数
	void recordProductClick(String product_id) {
		// Missing preference values are sent as empty strings; StatusCallback receives the reply.
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObject.put("productId", product_id);
			jsonObject.put("userId", prefs.getString("userId", ""));
			jsonObject.put("estate", prefs.getString("estateId", ""));
			jsonObject.put("village", prefs.getString("village_Id", ""));

			jsonObj.put("params", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/outChainProduct/click")
				.setTag(jsonObj.toString())
				.enqueue(new StatusCallback(this), null);
	}

	final void updateDots(List<OutChainProduct> inlineProducts) {
		// Maps the pager position onto a dot with a modulo, so with 3 products item 4 lights dot
		// 1, and every other dot is disabled.
		int listSize = viewPager.getCurrentItem() % inlineProducts.size();
		for (int i = 0; i < dotContainer.getChildCount(); i++) {
			dotContainer.getChildAt(i).setEnabled((i == listSize));
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loads the next bottom page and center pair for the category stored on the view's tag,
		// passing the view along to each request.
		loadProducts(String.valueOf(view.getTag()), 10, "BOTTOM", view);
		loadProducts(String.valueOf(view.getTag()), 2, "CENTER", view);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to page 1 makes appendProducts replace the list instead of appending; the
		// categories reply then reloads the first tab's products.
		refreshView.setPage(1);
		loadProducts("", -1, "BANNER", view);
		loadCategories();

		loadShopList();
	}

	@Override
	public void onScroll(int y) {
		// Pins the banner strip once scrolling passes its anchor: with an anchor top of 300, y=120
		// gives 300 (the strip stays put) and y=450 gives 450 (it follows the scroll, so it stays
		// at the top of the screen).
		bannerScroll.setTranslationY(Math.max(scrollAnchor.getTop(), y));
	}

	@Override
	public void onTouchDown() {
	}

	@Override
	public void onTouchUp() {
	}

	@Override
	public void onClick(View view) {
		// Opens the shop saved by ShopInfoCallback; if no shop id is saved, it shows a toast and
		// does not navigate.
		switch (view.getId()) {
			case R.id.wuye_shop: {
				String shopId = prefs.getString("shopId", "");
				String shopName = prefs.getString("shopName", "");
				Bundle mBundle = new Bundle();

				if (StringUtils.isEmpty(shopId)) {
					postToast("您的物业暂无开店");
					return;
				}

				mBundle.putString("business_id", shopId);
				mBundle.putString("shopName", shopName);
				startActivityWithBundle(ShopProductListActivity_.class, mBundle);

				break;
			}

		}
	}
	
	/**
	 * Runs on the scheduler thread: it advances currentPage with wraparound, so with 4 pages 3
	 * becomes 0, then sends an empty message so BannerHandler moves the pager.
	 */
	private class AutoScrollTask implements Runnable
	{
		private int pageCount;
		
		public AutoScrollTask(int pageCount) {
			this.pageCount = pageCount;
		}
		
		@Override
		public void run() {
			synchronized (viewPager) {
				currentPage = (currentPage + 1) % pageCount;
				handler.obtainMessage().sendToTarget();
			}
		}
		
	}

	/**
	 * 开启定时滚动，轮播
	 */
	private void startAutoScroll(List<OutChainProduct> bannerProducts) {
		// An empty or null list leaves any existing scheduler running. Otherwise the old scheduler
		// is stopped first, so only one task advances pages; the first tick comes after 5 seconds
		// and repeats every 5.
		if (bannerProducts != null && bannerProducts.size() > 0) {
			if (scheduler!=null) {
				scheduler.shutdownNow();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(bannerProducts.size()), 5, 5, TimeUnit.SECONDS);
		}
	}

	@Override
	public void onDestroyView() {
		// Stopping the scheduler and dropping queued messages keeps BannerHandler from touching
		// viewPager after the view is gone.
		if (scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	//加载outchain商品
	void loadProducts(String category, int showNum, String showLocation, PullToRefreshView pullToRefreshView) {
		// pageNo comes from refreshView. For BOTTOM with 10, pageSize is "10" and refreshView's
		// per-page count becomes 10; CENTER with 2 sends "2" and leaves the per-page count alone;
		// BANNER with -1 sends an empty pageSize. The activity is cast to DialogHost for the
		// request.
		String villageId = prefs.getString("village_Id", "");
		JSONObject jsonData = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("category", category);
			jsonObject.put("showLocation", showLocation);
			jsonObject.put("village", villageId);
			jsonObject.put("estate", "");
			jsonObject.put("estate_identity_code", "YUCITEST");
			jsonObject.put("pageNo", String.valueOf(refreshView.getPage()));
			if (showNum != -1 && showLocation.equals("BOTTOM"))
				refreshView.setPerpage(showNum);
			jsonObject.put("pageSize", String.valueOf(showNum));
			if (showNum == -1)
				jsonObject.put("pageSize", "");

			jsonData.put("params", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/ebusiness/outChainProduct/list")
				.setTag(jsonData.toString())
				.enqueue(new ProductListCallback(this, showLocation), (DialogHost) getActivity(), pullToRefreshView);
	}

	//更新中部商品图片
	void updateBanner(List<OutChainProduct> products_) {
		// Fills the two center images. With no products both show the default picture and get
		// no-op listeners; with one, only the left shows a product; with two, each side shows its
		// own. A list of more than two changes nothing.
		if (products_.size() == 0) {
			imageLeft.setImageResource(R.drawable.bg_rightsmalldefault);
			imageRight.setImageResource(R.drawable.bg_rightsmalldefault);
			imageLeft.setOnClickListener(new NoOpClickListenerA(this));
			imageRight.setOnClickListener(new NoOpClickListenerB(this));
		} else if (products_.size() == 1) {
			if (StringUtils.isEmpty(products_.get(0).getPath())) {
				imageLeft.setImageResource(R.drawable.bg_rightsmalldefault);
			} else {
				imageLoader.displayImage(products_.get(0).getPath(), imageLeft, displayOptions);
				imageLeft.setOnClickListener(new ProductClickListenerA(this, products_));
			}
			imageRight.setImageResource(R.drawable.bg_rightsmalldefault);
			imageRight.setOnClickListener(new NoOpClickListenerC(this));
		} else if (products_.size() == 2) {
			if (StringUtils.isEmpty(products_.get(0).getPath())) {
				imageLeft.setImageResource(R.drawable.bg_rightsmalldefault);
			} else {
				imageLoader.displayImage(products_.get(0).getPath(), imageLeft, displayOptions);
				imageLeft.setOnClickListener(new ProductClickListenerB(this, products_));
			}
			if (StringUtils.isEmpty(products_.get(1).getPath())) {
				imageRight.setImageResource(R.drawable.bg_rightsmalldefault);
			} else {
				imageLoader.displayImage(products_.get(1).getPath(), imageRight, displayOptions);
				imageRight.setOnClickListener(new ProductClickListenerC(this, products_));
			}
		}
	}

	//商品列表
	void appendProducts(List<OutChainProduct> products2) {
		// On page 1 the new results replace the list; on later pages they are appended.
		if (refreshView.getPage() == 1)
			products.clear();

		products.addAll(products2);
		productAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens the product URL only if WebViewUtils accepts it, then posts the click record to the
	 * main looper; otherwise it shows a toast.
	 */
	public void onProductClick(OutChainProduct item) {
		if (WebViewUtils.isEnabled(item.getUrl())) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
			new Handler(Looper.getMainLooper()).post(new ClickRecordRunnable(this, item));
		} else {
			postToast("外链商品地址无效");
		}
	}

}
