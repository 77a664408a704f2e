/*
 * Shows one product SKU from a shop (name, price, picture carousel, HTML description) and keeps
 * the shop's shopping cart in sync with the server. Every cart action builds a {"params": {...}}
 * JSON body, passes it as the request tag and enqueues a callback. Those callbacks feed server
 * results back into showSku, refreshCart or showCartPopup, which rebuild cartItems and the badge,
 * total and popup views. The cart popup view is inflated once in setup and reused each time the
 * popup opens. A registered broadcast receiver clears the server cart while the screen is alive.
 */
package com.telnelix.yucitest.activity.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.adapter.ProductAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ShopPic;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopProductDetailActivity extends BaseActivity
		implements ViewPager.OnPageChangeListener {

	/**
	 * Only read here: when it is 0, tapping the cart bar shows a toast instead of reloading the
	 * cart into the popup.
	 */
	int cartCount = 0;
	// 广播
	private IntentFilter filter;
	String businessId, location, shopName,userId;
	/**
	 * Replaced wholesale by refreshCart and showCartPopup with the filtered list; confirmOrder
	 * sends exactly these items, so a stale list means a stale order.
	 */
	List<ProductBean> cartItems = new ArrayList<ProductBean>();
	ProductAdapter productListAdapter;
	PopupWindow popupWindow;
	TextView nameText, priceText, numberText, locationText;

	WebView descWebView;
	ImageView addIcon;

	TextView sumText;
	ViewPager imagePager;

	ConfirmOrder confirmOrder;
	LinearLayout shopListLayout;
	Drawable activeIndicator, inactiveIndicator;
	/**
	 * Sent as "id" in the detail request; it stays null if the launching intent has no
	 * "productSkuId" extra.
	 */
	String productSkuId;
	
	ImageView priceIcon;

	TextView totalText;
	
	/**
	 * One indicator per carousel image, built by ImagePagerAdapter; selectIndicator assumes it
	 * matches the current adapter's image count.
	 */
	private ImageView[] indicators;
	int selectedIndex;
	
	ProductSkuBean productSku;
	
	private TextView popupPriceText, popupNumberText;
	private View popupView;
	private BusinessReceiver receiver;

	/**
	 * Runs once the views are bound. initPopupView comes first because refreshCart writes to the
	 * popup's text views, and a cart callback can arrive as soon as loadCart is enqueued.
	 */
	void setup() {
		initPopupView();
		setLeftButton(0, R.drawable.back);

		setCenterTitle("商品详情");

		loadProductDetail();
		
		locationText.setText(location);
		
		
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.setWebViewClient(new ShopDetailWebViewClient(this));
		productListAdapter = new ProductAdapter(this, cartItems);

		// Empty when nobody has logged in; every cart request sends this value as "user".
		userId  = this
				.getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("userId", "");
		if (isLoggedIn()){
			 loadCart(businessId, userId, false, false, this);
		}
		// 注册广播
		receiver = new BusinessReceiver();
		filter = new IntentFilter();
		filter.addAction("com.android.broadcast.SHOP_CAR_CLEAR");
		registerReceiver(receiver, filter);

	}
	
	/**
	 * Any SHOP_CAR_CLEAR broadcast clears the cart for the current shop and user, whatever the
	 * intent carries.
	 */
	protected class BusinessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			clearCart(businessId, userId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Appends the model to the SPU name only when it is non-empty. It also rebuilds the image
	 * pager, and with it the indicators, on every call.
	 */
	void showSku(ProductSkuBean skuBean) {
		if (!StringUtils.isEmpty(skuBean.getModel())) {
			nameText.setText(skuBean.getProductSpu().getName() + skuBean.getModel());
		}else{
			nameText.setText(skuBean.getProductSpu().getName());
		}
		priceText.setText("¥" + StringUtils.formatPrice(skuBean.getPrice()));
		descWebView.loadUrl(skuBean.getProductSpu().getDescHtmlFile());
		ArrayList<String> images = new ArrayList<String>();
		// Each picture entry is cast to ShopPic; any other element type throws ClassCastException
		// here.
		for (int i = 0; i < skuBean.getProductSpu().getPictures().size(); i++) {
			images.add(((ShopPic) skuBean.getProductSpu().getPictures().get(i))
					.getPictureFile());
		}
		imagePager.setAdapter(new ImagePagerAdapter(images));
		imagePager.setOnPageChangeListener(this);
	}

	private void loadProductDetail() {
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("id", productSkuId);
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.debug("单个商品详细信息请求", root.toString());
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/productSku/load")
				.setTag(root.toString())
				.enqueue(new ProductDetailCallback(this), this);
	}

	/**
	 * The two flags are not used here; they are handed to CartLoadCallback to choose what happens
	 * after the list arrives. The last argument is passed to enqueue alongside the callback.
	 */
	void loadCart(String businessId, String userId,
			boolean showCartPopup, boolean reLoad,ShopProductDetailActivity activity) {
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("shop", businessId);
			params.put("user", userId);
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.debug("查询购物车里的商品:", root.toString());
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/list")
				.setTag(root.toString())
				.enqueue(new CartLoadCallback(this, showCartPopup, reLoad), activity);
	}

	/**
	 * Briefly disables the tapped view before dispatching on its id.
	 */
	void onViewClick(View view) {
		ViewUtils.disableTemporarily(view);
		switch (view.getId()) {

		case R.id.shop_list_layout:
			if (cartCount == 0) {
				postToast("购物车还没有商品~");

			} else {
				
				loadCart(businessId, userId, true, false,this);
			}
			break;
		case R.id.add_iv:
			if (!isLoggedIn()){
				// Request code 101 is handled in onActivityResult, which reloads the cart after a
				// successful login.
				startActivityForResultWithBundle(LoginActivity_.class, 101);
			}else{
				ProductBean item = new ProductBean();
				item.setAmount(1);
				item.setProduct(productSku);
				addToCart(businessId, userId, item);
			}
			
			break;
		case R.id.sum_tv:
			// Reads the login from the inherited preferences object rather than the userId field;
			// an empty string means not logged in.
			String user  = preferences.getString("userId", "");
			
			if (user.equals("")){
				startActivityForResultWithBundle(LoginActivity_.class, 101);
			}else{
				confirmOrder(user);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends every item in cartItems, with the product id and quantity as strings. The address,
	 * payment, distribution and coupon fields are sent empty. The request is sent even if the cart
	 * is empty; checkout is the path that guards against that.
	 */
	void confirmOrder(String user){
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray productsObj=new JSONArray();
		try {
			for (ProductBean item:cartItems){
				JSONObject jo = new JSONObject();
				jo.put("product", "" +item.getProduct().getId());
				jo.put("purchaseNum", "" +item.getAmount());
				productsObj.put(jo);
			}
			params.put("userId", user);
			params.put("shop", businessId);
			params.put("deliveryAddress", "");
			params.put("shopPayment", "");
			params.put("shopDistribution", "");
			params.put("coupon", "");
			params.put("products", productsObj);
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/order/confirm")
				.setTag(root.toString())
				.enqueue(new ProductConfirmOrderCallback(this, user), this);
	}
	
	/**
	 * Guards against an empty or null cart before confirming, using the userId field.
	 */
	final void checkout(){
		if (cartItems != null && cartItems.size()>0) {
			confirmOrder(userId);
		} else {
			postToast("购物车还没有商品");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled login or other non-OK result leaves the cart untouched.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 101:
			userId = this
					.getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("userId", "");
			if (isLoggedIn()){
				 loadCart(businessId, userId, false, false, this);
			}
			break;
		case 102:
			userId = this
					.getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("userId", "");
			if (isLoggedIn()){
				 loadCart(businessId, userId, false, false, this);
			}
			break;

		}
	}
	
	/**
	 * The item is added with its amount as set by the caller; onViewClick always passes 1. Unlike
	 * loadCart, no activity is passed to enqueue.
	 */
	void addToCart(String businessId, String userId, ProductBean cartItem){
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("shop", businessId);
			params.put("user", userId);
			params.put("product", cartItem.getProduct().getId());
			params.put("amount", cartItem.getAmount());
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/add")
				.setTag(root.toString())
				.enqueue(new AddToCartCallback(this, cartItem), null);
	}
	
	/**
	 * The badge shows the number of distinct items, not the total quantity. Example: items with
	 * amounts 2 and 3 at prices 1.5 and 4 give the badge "2" and the total 2×1.5+3×4 = 15.
	 * Filtering can trigger update and delete requests as a side effect.
	 */
	int refreshCart(List<ProductBean> products) {
		int count = 0;
		double total = 0;
		cartItems = filterShelved(products);
		for (ProductBean item : cartItems) {
			count += item.getAmount();
			double price = item.getProduct().getPrice();
			total += item.getAmount() * price;
		}
		if (cartItems.size() == 0) {
			numberText.setVisibility(View.INVISIBLE);
			popupNumberText.setVisibility(View.INVISIBLE);
		} else {
			numberText.setVisibility(View.VISIBLE);
			popupNumberText.setVisibility(View.VISIBLE);
			numberText.setText(cartItems.size() + "");
			popupNumberText.setText(cartItems.size() + "");
		}
		totalText.setText("¥" + StringUtils.formatPrice(total));
		popupPriceText.setText("¥" + StringUtils.formatPrice(total));
		productListAdapter.setProducts(cartItems);
		// Marks this activity's result as OK whenever the cart has been refreshed.
		setResult(RESULT_OK);
		return cartItems.size();
	}
	
	/**
	 * Unlike addToCart, this sends the product id and amount as strings.
	 */
	void updateCartItem(String businessId, String userId, int productId, int amount){
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("shop", businessId);
			params.put("user", userId);
			params.put("product", String.valueOf(productId));
			params.put("amount", String.valueOf(amount));
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/update")
				.setTag(root.toString())
				.enqueue(new ModifyCartItemCallback(this, productId, amount), null);
	}
	
	void removeFromCart(String businessId, String userId, ProductBean cartItem){
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("shop", businessId);
			params.put("user", userId);
			params.put("product", cartItem.getProduct().getId());
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/delete")
				.setTag(root.toString())
				.enqueue(new RemoveCartItemCallback(this, cartItem), this);
	}
	
	
	/**
	 * Sends only shop and user, with no product, to the same delete endpoint that removeFromCart
	 * uses.
	 */
	void clearCart(String businessId, String userId){
		JSONObject root = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("shop", businessId);
			params.put("user", userId);
			root.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://api.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/delete")
				.setTag(root.toString())
				.enqueue(new LogOnlyCallback(this), this);
	}
	
	/**
	 * Keeps only items whose product status is "SHELVE" and whose stock is above 0; every other
	 * item gets a delete request. Example: stock 2, amount 5, SHELVE → the amount is cut to 2, an
	 * update is sent, and the item is kept. Stock 0, amount 1, SHELVE → an update to 0 is sent,
	 * then a delete. It also shows the checkout text only when something remains.
	 */
	private List<ProductBean> filterShelved(List<ProductBean> products){
		List<ProductBean> beans = new ArrayList<ProductBean>();
		for (ProductBean bean: products){
			// Clamps the amount to the stock only for shelved items with a non-zero amount, both
			// locally and on the server.
			if (bean.getProduct().getStock()<bean.getAmount() && bean.getAmount() !=0
					&& "SHELVE".equals(bean.getProduct().getStatus())){
				bean.setAmount(bean.getProduct().getStock());
				updateCartItem(businessId, userId, bean.getProduct().getId(), bean.getProduct().getStock());
			}
			// The null check comes first, so a product without a status is removed rather than
			// throwing.
			if (bean.getProduct().getStatus()!=null
					&& bean.getProduct().getStock() > 0 && bean.getProduct().getStatus().equals("SHELVE")){
				beans.add(bean);
			} else {
				removeFromCart(businessId, userId, bean);
			}
		}
		if (beans.size()>0){
			sumText.setVisibility(View.VISIBLE);
		}else{
			sumText.setVisibility(View.GONE);
		}
		return beans;
	}

	/**
	 * Inflated once and reused by every showCartPopup call, so the listeners attached there are
	 * reattached on each open.
	 */
	private void initPopupView(){
		popupView = LayoutInflater.from(this).inflate(R.layout.window_shop_list, null);
		popupNumberText = (TextView) popupView.findViewById(R.id.product_number);
		popupPriceText = (TextView) popupView.findViewById(R.id.product_price);
		popupPriceText.setOnClickListener(new ShopDetailPopupCancelListener(this));
	}
	
	/**
	 * Filters the freshly loaded products into cartItems before binding, so the list shows only
	 * items that can still be bought.
	 */
	void showCartPopup(View view, List<ProductBean> products) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		cartItems = filterShelved(products);
		// initial popup bindings
		TextView clearButton = (TextView) popupView.findViewById(R.id.clear);
		TextView emptyView = (TextView) popupView.findViewById(R.id.shop_empty_tv);
		LinearLayout blackLayout = (LinearLayout) popupView.findViewById(R.id.blank_layout);
		blackLayout.setOnClickListener(new ShopDetailPopupDismissListener(this));
		
		TextView cartCheckoutButton = (TextView) popupView.findViewById(R.id.sum_tv);
		ListView listView = (ListView) popupView.findViewById(R.id.product_list);
		FrameLayout imageLayout = (FrameLayout) popupView.findViewById(R.id.shop_list_logo);
		
		// The empty view takes over whenever the adapter has no items.
		listView.setEmptyView(emptyView);
		listView.setAdapter(productListAdapter);
		productListAdapter.setAddListener(new ShopDetailAddToCartListener(this));
		productListAdapter.setRemoveListener(new ShopDetailReduceFromCartListener(this));
		
		imageLayout.setOnClickListener(new ShopDetailPopupCloseListener(this));
		clearButton.setOnClickListener(new CartCheckoutClickListener(this));
		cartCheckoutButton.setOnClickListener(new ShopDetailBuyClickListener(this));
		
		// The last argument makes the popup focusable, so it takes key and touch input while
		// shown.
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		
		// A background together with setOutsideTouchable allows touches outside the popup to
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
	}
	
	/**
	 * Builds all ImageViews up front, one per URL, and also replaces the activity's indicator row
	 * as a side effect of construction.
	 */
	public class ImagePagerAdapter extends PagerAdapter {
		private ImageView[] views;

		public ImagePagerAdapter(ArrayList<String> images) {
			// An empty image list gives a pager with zero pages and no indicators.
			views = new ImageView[images.size()];
			for (int i = 0; i < images.size(); i++) {
				ImageView view = new ImageView(ShopProductDetailActivity.this);
				ViewGroup.LayoutParams lp = new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				ImageLoader.getInstance().displayImage(images.get(i),
						view);
				views[i] = view;
			}
			// 已轮播到第几张图片的提示图标
			indicators = new ImageView[images.size()];
			/*
			 * 添加底下指示器
			 */
			ViewGroup group = (ViewGroup) findViewById(R.id.home_viewGroup);
			// 删除旧指示器
			group.removeAllViews();
			// The first indicator starts as the active one, matching page 0.
			for (int i = 0; i < images.size(); i++) {
				ImageView imageView = new ImageView(ShopProductDetailActivity.this);
				indicators[i] = imageView;
				if (i == 0) {
					indicators[i].setBackgroundDrawable(activeIndicator);
				} else {
					indicators[i].setBackgroundDrawable(inactiveIndicator);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				params.leftMargin = 5;
				params.rightMargin = 5;
				// Indicators are created and tracked for any number of images but only added to
				// the layout when there are at least two; a single image shows no dots.
				if (images.size() > 1) {
					group.addView(imageView, params);
				}
			}
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the ImageView itself, which instantiateItem returns.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views[position]);
		}

		/**
		 * Adds the view built earlier instead of creating a new one.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views[position]);
			return views[position];
		}
	}
	
	/**
	 * Exactly one indicator is active: the one whose index equals the selected page.
	 */
	private void selectIndicator(int index) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == index) {
				indicators[i].setBackgroundDrawable(activeIndicator);
			} else {
				indicators[i].setBackgroundDrawable(inactiveIndicator);
			}
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		selectIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	/**
	 * Balances the registerReceiver call in setup.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
