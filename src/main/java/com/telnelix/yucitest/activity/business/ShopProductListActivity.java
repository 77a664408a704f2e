/*
 * Shows one shop's product grid and keeps a per-user cart for that shop in sync with a REST
 * backend. initView reads the user id, requests the first product page, shop details, categories
 * and (when logged in) the cart, and registers a receiver that clears the cart on broadcast. Each
 * request wraps its fields in a {"params":{...}} JSON object, passes it as the request tag and
 * hands the reply to a callback object holding this activity. Cart results come back through
 * refreshCartView, which filters out unavailable items and updates the badge, total and popup.
 * Sorting, pull-to-refresh and paging share sortType, sortDirection, lastItemCount and the
 * pullToRefresh page counter.
 */
package com.telnelix.yucitest.activity.business;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.chat.ChatActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.adapter.ProductAdapter;
import com.telnelix.yucitest.adapter.ProductSkuAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.db.UserDao;
import com.telnelix.yucitest.mode.ConfirmOrder;
import com.telnelix.yucitest.mode.ProductBean;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;
import com.telnelix.yucitest.mode.ProductSkuBean;
import com.telnelix.yucitest.mode.ShopDetailBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.view.CircleImageView;
import com.telnelix.yucitest.view.PullToRefreshView;
import com.telnelix.yucitest.view.RatingView;
import com.telnelix.yucitest.view.SelectDialog;
import com.telnelix.yucitest.view.headergridview.HeaderGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the cart adapter's add and remove listeners and both pull-to-refresh listeners, so
 * cart row buttons and list gestures all end up in methods of this class.
 */
public class ShopProductListActivity extends BaseActivity implements ProductAdapter.AddListener,
        ProductAdapter.RemoveListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    DrawerLayout drawerLayout;

    LinearLayout classifyLayout;

    ListView categoryList;

    TextView shopNameTv;

    TextView defaultSortTv;

    TextView sellingSortTv;

    TextView priceSortTv;

    TextView cartCountTv;

    ImageView priceSortIcon;

    PullToRefreshView pullToRefresh;

    HeaderGridView productGrid;

    RatingView ratingView;

    TextView totalPriceTv;

    TextView cartTipTv;

    TextView emptyTv;

    CircleImageView shopLogo;

    TextView shopAddressTv;

    TextView shopPhoneTv;

    TextView locationTv;

    TextView shopDescTv;

    LinearLayout bottomBarLayout;

    /**
     * selectedColor marks the active sort tab and normalColor the other two; handleClick always
     * sets all three tab colors together.
     */
    int selectedColor;

    int normalColor;

    ImageView cartIcon;

    FrameLayout rootLayout;

    /**
     * shopDetail must be set before the single-agent chat path in handleClick, which reads its
     * name and avatar without a null check.
     */
    List<ProductCategoryClassBean> categories;

    ShopDetailBean shopDetail;

    String shopName;

    /**
     * Holds only cart entries that passed filterShelvedProducts; confirmOrder and the checkout
     * checks read this list.
     */
    List<ProductBean> cartItems = new ArrayList();
    String userId;
    String shopId;
    /**
     * handleClick opens the cart only when cartSize is non-zero; nothing in this class assigns it,
     * so it must be updated from outside before the cart can open.
     */
    int cartSize = 0;
    List<ProductSkuBean> skuCache = new ArrayList();
    List<ProductSkuBean> productSkus = new ArrayList();
    /**
     * Nothing in this class assigns searchName, so every product request sends an empty name.
     */
    String searchName = "";
    String categoryId = "";
    /**
     * sortType and sortDirection are sent as they are: empty for default order, "1"/"desc" for
     * sales, "0" with "asc" or "desc" for price.
     */
    String sortType = "";
    String sortDirection = "";
    PopupWindow popupWindow;
    private ListView popupListView;
    private View popupView;
    private TextView popupPriceText;
    private TextView popupNumberText;
    private ProductSkuAdapter skuAdapter;
    com.telnelix.yucitest.adapter.ProductAdapter cartAdapter;
    ConfirmOrder confirmOrderBean;
    String[] shopUserIds;
    /**
     * True means the next tap on the price tab sends "asc"; the default and sales tabs reset it to
     * true.
     */
    private boolean priceSortDesc = true;
    /**
     * Number of products shown before the latest page arrived, used by showProducts to keep the
     * scroll position after paging; each reload resets it to 0.
     */
    int lastItemCount = 0;
    UserDao userDao;
    int pendingIndex = -1;
    private BusinessReceiver receiver;
    private IntentFilter receiverFilter;

    /**
     * Order matters here: userId is read before loadCart uses it, and the pull-to-refresh
     * listeners are set before the first product request. initPopupView must also run before any
     * cart result reaches refreshCartView, which writes to the popup's views.
     */
    void initView() {
        // An empty user id is the default when no id is stored.
        userId = getSharedPreferences("ZHSQ", 0).getString("userId", "");
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        // The first page is requested directly, so the header refresh view starts hidden.
        pullToRefresh.setHeaderViewHide(true);
        loadProducts(searchName, categoryId, sortType, sortDirection, "1", null);
        initPopupView();
        setLeftButton(0, R.drawable.back);
        setCenterTitle(shopName);
        loadShopInfo();
        loadCategories();
        if (isLoggedIn()) {
            // The cart is requested with both flags false, so this load refreshes the cart state
            // without asking its callback to open or clear anything.
            loadCart(shopId, userId, false, false,this);
        }

        // 监听根布局的加载
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(ShopProductListActivity.this));
        userDao = new UserDao(ShopProductListActivity.this);

        // 设置drawerlayout不能滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 注册广播接收者
        receiver = new BusinessReceiver();
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.android.broadcast.SHOP_CAR_CLEAR");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        registerReceiver(receiver, receiverFilter);
    }

    /**
     * 广播接收者
     */
    protected class BusinessReceiver extends BroadcastReceiver {

        /**
         * Any broadcast with the cart-clear action makes this shop's cart for the current user get
         * cleared on the server.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 清空购物车
            clearCart(shopId, userId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The amount is sent as the bean's current amount, so the caller sets the desired quantity on
     * the bean first. The callback gets the same bean, and null is passed as the enqueue context.
     */
    void addToCart(String shopId, String userId, ProductBean productBean) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            params.put("user", userId);
            params.put("product", productBean.getProduct().getId());
            params.put("amount", productBean.getAmount());
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/add").setTag(param_json.toString())
                .enqueue(new AddToCartCallback2(this, productBean), null);
    }

    /**
     * Uses the shared delete endpoint with a product id, so only that product's entry is named;
     * clearCart calls the same endpoint with no product.
     */
    private void removeFromCart(String shopId, String userId, ProductBean productBean) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            params.put("user", userId);
            params.put("product", productBean.getProduct().getId());
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/delete")
                .setTag(param_json.toString())
                .enqueue(new RemoveFromCartCallback(this, productBean), this);
    }

    /**
     * Sends only shop and user to the delete endpoint; the reply goes to IgnoreResultCallback.
     */
    void clearCart(String shopId, String userId) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            params.put("user", userId);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/delete").setTag(param_json.toString())
                .enqueue(new IgnoreResultCallback(this), this);
    }

    /**
     * The product id and amount go out as strings. The callback gets the same values so it can
     * match the reply to the change that was requested.
     */
    private void updateCartAmount(String shopId, String userId, int productId, int amount) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            params.put("user", userId);
            params.put("product", String.valueOf(productId));
            params.put("amount", String.valueOf(amount));
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/update").setTag(param_json.toString())
                .enqueue(new UpdateCartQuantityCallback(this, productId, amount), null);
    }

    /**
     * execute and clear are passed unchanged to ProductListCallback; handleClick passes
     * execute=true when the user taps the cart, while initView and onActivityResult pass false for
     * a quiet refresh.
     */
    void loadCart(String shopId, String userId, boolean execute, boolean clear, ShopProductListActivity activity) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            params.put("user", userId);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shoppingCart/list")
                .setTag(param_json.toString())
                .enqueue(new ProductListCallback(this, execute, clear), activity);
    }

    /**
     * Does the same checks as the sum_tv branch of handleClick but without the login step.
     */
    private void checkout() {
        if (cartItems != null && cartItems.size() > 0) {
            confirmOrder(userId);
        } else {
            postToast("购物车还没有商品");
        }
    }

    /**
     * The categoryId and sortType parameters shadow the fields of the same name. The page size
     * always comes from the pullToRefresh field, while the view argument (null on tab taps) is
     * passed to enqueue along with the request.
     */
    void loadProducts(String name, String categoryId, String sortType, String sortDirection, String pageNo, com.telnelix.yucitest.view.PullToRefreshView pullToRefreshView) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("shop", shopId);
            params.put("category", categoryId);
            params.put("pageNo", pageNo);
            params.put("pageSize", String.valueOf(pullToRefresh.getPerpage()));
            params.put("sortType", sortType);
            params.put("sortDirection", sortDirection);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/productSku/list")
                .setTag(param_json.toString())
                .enqueue(new ProductSkuListCallback(this), this, pullToRefreshView);
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, a first page of 10
     * leaves lastItemCount at 0, so nothing scrolls, and sets it to 10. A second page of 10 then
     * selects index 9 and sets it to 20.
     */
    void showProducts(List<ProductSkuBean> products) {
        // 上拉刷新不清除
        if (pullToRefresh.getPage() == 1) {
            // The list passed in is kept as is, so later clear() and addAll() calls on productSkus
            // act on that same list object.
            productSkus = products;
        } else {
            productSkus.addAll(products);
        }
        // A new adapter is built on every page; resetting the grid adapter jumps to the top, which
        // is why the selection is restored just below.
        skuAdapter = new ProductSkuAdapter(this, productSkus);
        productGrid.setAdapter(skuAdapter);
        skuAdapter.notifyDataSetChanged();
        if (lastItemCount != 0)
            productGrid.setSelection(lastItemCount - 1);
        // The add listener is set on every new adapter because the old adapter's listener does not
        // carry over.
        skuAdapter.setAddListener(new AddSkuToCartListener(this));
        lastItemCount = productSkus.size();
    }

    private void loadCategories() {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("shop", shopId);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shopProductCategory/list")
                .setTag(param_json.toString())
                .enqueue(new CategoryListCallback(this ), this);
    }

    void loadShopInfo() {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("id", shopId);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/shop/load")
                .setTag(param_json.toString())
                .enqueue(new ShopDetailCallback(ShopProductListActivity.this), ShopProductListActivity.this);
    }

    /**
     * Inflates the cart popup's content once. refreshCartView and showCartPopup then reuse the
     * list, count and price views kept in fields here.
     */
    private void initPopupView() {
        popupView = LayoutInflater.from(ShopProductListActivity.this).inflate(R.layout.window_shop_list, null);
        popupListView = (ListView) popupView.findViewById(R.id.product_list);
        popupNumberText = (TextView) popupView.findViewById(R.id.product_number);
        popupPriceText = (TextView) popupView.findViewById(R.id.product_price);
        TextView empty = (TextView) popupView.findViewById(R.id.shop_empty_tv);
        // The category drawer list shows emptyTv when empty, and the popup cart list shows its own
        // empty text.
        categoryList.setEmptyView(emptyTv);
        popupListView.setEmptyView(empty);
        popupPriceText.setOnClickListener(new CartClickListener(ShopProductListActivity.this));
    }

    /**
     * The badge and popup count show the number of distinct cart entries, not the total quantity.
     * The total price adds up amount × unit price; for example, 2 × 3.5 plus 1 × 10.0 gives 17.0.
     * The adapter is created once here, and later calls only notify it. Returns the number of
     * entries left after filtering.
     */
    int refreshCartView(List<ProductBean> productBeans) {
        cartItems = filterShelvedProducts(productBeans);
        if (cartAdapter == null) {
            cartAdapter = new com.telnelix.yucitest.adapter.ProductAdapter(ShopProductListActivity.this, cartItems);
            popupListView.setAdapter(cartAdapter);
            cartAdapter.setAddListener(ShopProductListActivity.this);
            cartAdapter.setRemoveListener(ShopProductListActivity.this);
        }
        cartAdapter.notifyDataSetChanged();
        int sum = 0;
        double price = 0;
        for (ProductBean productBean : cartItems) {
            sum += productBean.getAmount();
            double productPrice = productBean.getProduct().getPrice();
            price += productBean.getAmount() * productPrice;
        }
        if (cartItems.size() == 0) {
            cartCountTv.setVisibility(View.INVISIBLE);
            popupNumberText.setVisibility(View.INVISIBLE);
        } else {
            cartCountTv.setVisibility(View.VISIBLE);
            popupNumberText.setVisibility(View.VISIBLE);
            cartCountTv.setText(cartItems.size() + "");
            popupNumberText.setText(cartItems.size() + "");
        }
        // Both price labels get the same formatted total with a yuan sign in front.
        totalPriceTv.setText("¥" + StringUtils.formatPrice(price));
        popupPriceText.setText("¥" + StringUtils.formatPrice(price));
        return cartItems.size();
    }

    /**
     * 筛选购物车中未下架的商品
     */
    List<ProductBean> filterShelvedProducts(List<ProductBean> originItems) {
        List<ProductBean> filterItems = new ArrayList<ProductBean>();
        for (ProductBean productBean : originItems) {
            // 若库存小于购物车里的商品数量，则更新购物车数量
            if (productBean.getProduct().getStock() < productBean.getAmount()
                    && productBean.getAmount() != 0 && "SHELVE".equals(productBean.getProduct().getStatus())) {
                productBean.setAmount(productBean.getProduct().getStock());
                updateCartAmount(shopId, userId, productBean.getProduct().getId(), productBean.getProduct().getStock());
            }

            // An entry stays only if its status is exactly "SHELVE" and its stock is positive;
            // every other entry gets a delete request and is left out of the result.
            if (productBean.getProduct().getStatus() != null) {
                if (productBean.getProduct().getStock() > 0 && productBean.getProduct().getStatus().equals("SHELVE")) {
                    filterItems.add(productBean);
                } else {
                    removeFromCart(shopId, userId, productBean);
                }
            } else {
                removeFromCart(shopId, userId, productBean);
            }
        }
        // The cart tip shows only while at least one entry is left.
        if (filterItems.size() > 0) {
            cartTipTv.setVisibility(View.VISIBLE);
        } else {
            cartTipTv.setVisibility(View.GONE);
        }
        return filterItems;
    }

    /**
     * The view is passed to ViewUtils.disableTemporarily before the switch. Each sort tab clears
     * the loaded products, resets lastItemCount and the page to 1, and requests page 1 with the
     * new sort settings.
     */
    void handleClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.classification_layout:// 分类
                drawerLayout.openDrawer(classifyLayout);
                break;
            case R.id.default_tv:// 默认排序
                lastItemCount = 0;
                priceSortDesc = true;
                defaultSortTv.setTextColor(selectedColor);
                sellingSortTv.setTextColor(normalColor);
                priceSortTv.setTextColor(normalColor);
                sortType = "";
                sortDirection = "";
                priceSortIcon.setImageResource(R.drawable.price_sort);

                productSkus.clear();
                pullToRefresh.setPage(1);
                loadProducts(searchName, categoryId, sortType, sortDirection, "1", null);
                break;
            case R.id.shop_list_layout:
                // Opens the cart by reloading it with execute=true instead of showing the cached
                // list, so the popup reflects the server state.
                if (cartSize == 0) {
                    postToast("购物车还没有商品~");
                } else {
                    loadCart(shopId, userId, true, false,this);
                }
                break;
            case R.id.selling_tv:// 按销量排序
                lastItemCount = 0;
                priceSortDesc = true;
                sellingSortTv.setTextColor(selectedColor);
                defaultSortTv.setTextColor(normalColor);
                priceSortTv.setTextColor(normalColor);
                sortType = "1";
                sortDirection = "desc";
                priceSortIcon.setImageResource(R.drawable.price_sort);

                productSkus.clear();
                pullToRefresh.setPage(1);
                loadProducts(searchName, categoryId, sortType, sortDirection, "1", null);
                break;
            case R.id.price_layout:// 按价格排序
                lastItemCount = 0;
                priceSortTv.setTextColor(selectedColor);
                sellingSortTv.setTextColor(normalColor);
                defaultSortTv.setTextColor(normalColor);
                sortType = "0";
                // The price tab toggles direction on each tap: first asc with the up icon, then
                // desc with the down icon. Tapping another tab resets this so the next price tap
                // starts at asc again.
                if (priceSortDesc) {
                    priceSortDesc = false;
                    sortDirection = "asc";
                    priceSortIcon.setImageResource(R.drawable.price_sort_up);

                    productSkus.clear();
                    pullToRefresh.setPage(1);
                    loadProducts(searchName, categoryId, sortType, sortDirection, "1", null);
                } else {
                    priceSortDesc = true;
                    sortDirection = "desc";
                    priceSortIcon.setImageResource(R.drawable.price_sort_down);

                    productSkus.clear();
                    pullToRefresh.setPage(1);
                    loadProducts(searchName, categoryId, sortType, sortDirection, "1", null);
                }
                break;
            case R.id.sum_tv:// 结算购物车
                if (!isLoggedIn()) {
                    // Request code 101 makes onActivityResult reload the cart after a successful
                    // login.
                    startActivityForResultWithBundle(LoginActivity_.class, 101, new Bundle[0]);
                } else {
                    if (cartItems != null && cartItems.size() > 0) {
                        confirmOrder(userId);
                    } else {
                        postToast("购物车还没有商品");
                    }
                }
                break;
            case R.id.kefu_logo:
                // The chat branch goes on unless the stored "isVisitor" preference equals "true";
                // a missing value counts as "false".
                if (StringUtils.isEmpty(preferences.getString("isVisitor", "false")) || !preferences.getString("isVisitor", "false").equals("true")) {
                    if (!isLoggedIn()) {
                        startActivityForResultWithBundle(LoginActivity_.class, 100, new Bundle[0]);
                    } else {
                        // Without the stored chat-login flag the branch stops here with a toast
                        // and starts no chat.
                        if (!preferences.getBoolean("easemob", false)) {
                            postToast("聊天失败,请退出账号重新登录!");
                            return;
                        }
                        if (shopUserIds != null) {
                            // With several agent ids the user picks from labels numbered from 1;
                            // chatUser maps each label back to its id for the picker listener.
                            if (shopUserIds.length > 1) {
                                List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
                                HashMap<String, String> chatUser = new HashMap<String, String>();
                                for (int i = 0; i < shopUserIds.length; i++) {
                                    Map<String, Object> temp_result = new HashMap<String, Object>();
                                    temp_result.put("name", "店铺客服" + (i + 1));
                                    chatUser.put("店铺客服" + (i + 1), shopUserIds[i]);
                                    temp_result.put("isSelected", false);
                                    result.add(temp_result);
                                }
                                SelectDialog selectDialog = new SelectDialog(ShopProductListActivity.this, result, "联系客服", "店铺客服1", "1");
                                selectDialog.showSelectDialog().setOnSelectListener(new ServiceChatPickerListener(this, chatUser, result));
                            } else {
                                // With one agent id the lowercased id is used throughout, and the
                                // shop's name and avatar are saved to the local user table
                                // (updated if present, else inserted) before the chat screen
                                // opens.
                                EaseUser fromUser = new EaseUser(shopUserIds[0].toLowerCase());
                                fromUser.setUsername(shopUserIds[0].toLowerCase());
                                fromUser.setNick(shopDetail.getName());
                                fromUser.setAvatar(shopDetail.getAvatar());
                                if (userDao.contains(shopUserIds[0].toLowerCase())) {
                                    userDao.update(fromUser);
                                } else {
                                    userDao.insert(fromUser);
                                }

                                Intent intent = new Intent(this, ChatActivity_.class);
                                intent.putExtra("ShopName", shopDetail.getName());
                                intent.putExtra("userId", shopUserIds[0].toLowerCase());
                                intent.putExtra("chatType", 1);
                                intent.putExtra("FORM", "2");
                                startActivity(intent);
                            }
                        } else {
                            postToast("该商店暂无分配客服");
                        }
                    }
                } else {
                    postToast("您是游客，没用此模块权限");
                }
                break;
        }
    }

    /**
     * Acts only on RESULT_OK. Code 100 (login from chat) sends the returned intent back out as a
     * REFRESHLOGIN broadcast, so data must not be null. Codes 101 and 102 read the user id again
     * and reload the cart, since a login may have changed it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    data.setAction("REFRESHLOGIN");
                    sendBroadcast(data);
                    break;
                case 101:
                    // 刷新购物车
                    userId = getSharedPreferences("ZHSQ", 0).getString("userId", "");
                    if (isLoggedIn()) {
                        loadCart(shopId, userId, false, false,this);
                    }
                    break;
                case 102:
                    // 刷新购物车
                    userId = getSharedPreferences("ZHSQ", 0).getString("userId", "");
                    if (isLoggedIn()) {
                        loadCart(shopId, userId, false, false,this);
                    }
                    break;
            }
        }
    }

    /**
     * Builds one {product, purchaseNum} object per filtered cart entry, both as strings. Address,
     * payment, distribution and coupon go out as empty strings; the callback gets userId.
     */
    void confirmOrder(String userId) {
        JSONObject param_json = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (ProductBean productBean : cartItems) {
                JSONObject json = new JSONObject();
                json.put("product", productBean.getProduct().getId() + "");
                json.put("purchaseNum", productBean.getAmount() + "");
                jsonArray.put(json);
            }
            params.put("userId", userId);
            params.put("shop", shopId);
            params.put("deliveryAddress", "");
            params.put("shopPayment", "");
            params.put("shopDistribution", "");
            params.put("coupon", "");
            params.put("products", jsonArray);
            param_json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop.example/sd/vapp/restapi/ebusiness/order/confirm")
                .setTag(param_json.toString())
                .enqueue(new ListConfirmOrderCallback(this, userId), this);
    }

    /**
     * Each call binds a new adapter to productBeans and replaces cartAdapter, so later
     * refreshCartView calls notify this adapter. The window is full screen and focusable, and it
     * is given a background drawable so that outside touches can dismiss it. getHeight() returns
     * the MATCH_PARENT value (-1) passed to the constructor, so the y used is the anchor's top
     * plus one.
     */
    void showCartPopup(View atParent, List<ProductBean> productBeans) {
        final int[] viewLocation = new int[2];
        atParent.getLocationOnScreen(viewLocation);
        TextView clearTV = (TextView) popupView.findViewById(R.id.clear);
        TextView sumTV = (TextView) popupView.findViewById(R.id.sum_tv);
        FrameLayout layout = (FrameLayout) popupView.findViewById(R.id.shop_list_logo);
        LinearLayout dismissLayout = (LinearLayout) popupView.findViewById(R.id.blank_layout);
        dismissLayout.setOnClickListener(new DismissDialogClickListener(this));
        cartAdapter = new com.telnelix.yucitest.adapter.ProductAdapter(this, productBeans);
        popupListView.setAdapter(cartAdapter);
        cartAdapter.setAddListener(ShopProductListActivity.this);
        cartAdapter.setRemoveListener(ShopProductListActivity.this);
        cartAdapter.notifyDataSetChanged();

        layout.setOnClickListener(new DismissClickListener(this));
        clearTV.setOnClickListener(new CheckoutClickListener(this));

        sumTV.setOnClickListener(new CartClickListener(this));

        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(atParent, 0, viewLocation[0], viewLocation[1] - popupWindow.getHeight());
    }

    /**
     * Grid positions are shifted down by 2 before indexing productSkus and never go below 0:
     * position 5 opens index 3, and positions 0 and 1 both open index 0. Request code 101 reloads
     * the cart when the detail screen returns RESULT_OK.
     */
    void openProductDetail(int pos) {
        int position;
        if (pos - 2 < 0) {
            position = 0;
        } else {
            position = pos - 2;
        }
        Bundle bundle = new Bundle();
        bundle.putString("productSkuId", String.valueOf(productSkus.get(position).getId()));
        bundle.putString("businessId", shopId);
        bundle.putString("shopName", shopName);
        bundle.putString("location", locationTv.getText().toString());
        startActivityForResultWithBundle(ShopProductDetailActivity_.class, 101, new Bundle[]{bundle});
    }

    @Override
    public void onBackPressed() {
        // Back closes the category drawer first; only a second press with the drawer closed
        // finishes the activity.
        if (drawerLayout.isDrawerOpen(classifyLayout)) {
            drawerLayout.closeDrawer(classifyLayout);
        } else {
            finish();
        }
    }

    @Override
    public void onFooterRefresh(com.telnelix.yucitest.view.PullToRefreshView view) {
        loadProducts(searchName, categoryId, sortType, sortDirection, String.valueOf(pullToRefresh.getPage()), view);
    }

    @Override
    public void onHeaderRefresh(com.telnelix.yucitest.view.PullToRefreshView view) {
        // 刷新商铺视图,加载商品到初始化状态
        lastItemCount = 0;
        productSkus.clear();
        pullToRefresh.setPage(1);
        loadProducts(searchName, categoryId, sortType, sortDirection, "1", view);
    }

    @Override
    public void onAdd(ProductBean productBean) {
        if (!isLoggedIn()) {
            startActivityForResultWithBundle(LoginActivity_.class, 101, new Bundle[0]);
        } else {
            quantity = productBean.getAmount();
            quantity++;
            updateCartAmount(shopId, userId, productBean.getProduct().getId(), quantity);
        }
    }

    /**
     * Scratch value shared by onAdd and onRemove; it is only read within the same call that sets
     * it.
     */
    private int quantity;

    @Override
    public void onRemove(ProductBean productBean) {
        if (!isLoggedIn()) {
            startActivityForResultWithBundle(LoginActivity_.class, 101, new Bundle[0]);
        } else {
            quantity = productBean.getAmount();
            quantity--;
            if (quantity <= 0) {
                removeFromCart(shopId, userId, productBean);
            } else {
                updateCartAmount(shopId, userId, productBean.getProduct().getId(), quantity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initView registered, before the base class tears down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
