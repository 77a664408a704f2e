/*
 * Builds the community mall screen. A banner pager rotates on a timer, a strip of category tabs
 * sits above two featured images and a paged product list, and a button opens the property's own
 * shop. Every section is filled by a JSON POST whose callback object is given this activity and
 * calls back into methods such as addTypeButtons, setupBanner, updateBannerImages and
 * appendProducts. Pull-down reloads banner, categories and shops from page 1. Pull-up fetches more
 * of the selected category. The banner timer runs on its own thread, and its ticks reach the pager
 * only through bannerHandler.
 */
package com.telnelix.yucitest.activity.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.WebViewUtils;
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

/**
 * Views are assigned by the subclass before initView is called, so they are null until then.
 */
public class CommunityMallActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.Callbacks, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    RadioGroup typeGroup;
    HorizontalScrollView horizontalScrollView;
    View placeholder;
    ImageView secondImage;
    ViewPager viewPager;//拖动的viewPager
    ImageView firstImage;

    NoScrollListView listView;
    ImageView wuyeImage;
    ObservableScrollView scrollView;
    LinearLayout dotLayout;

    PullToRefreshView refreshView;
    /**
     * Written by the scheduler thread in BannerRotationTask and read when bannerHandler processes
     * the message.
     */
    int currentBannerIndex;
    private ScheduledExecutorService bannerScheduler;
    /**
     * Replaced on every setupBanner call, so only the latest banner list is shown.
     */
    private ProductImagePagerAdapter bannerAdapter;//viewPager的适配器
    private OutChainProductAdapter productAdapter;
    /**
     * Filled from outside this class before addTypeButtons turns each entry into a tab.
     */
    List<GoodsType> goodsTypes = new ArrayList<GoodsType>();
    /**
     * Created in initView and handed to productAdapter. appendProducts mutates it in place and
     * then notifies the adapter.
     */
    List<OutChainProduct> products;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by both featured images. Images are cached in memory and on disk, decoded as RGB_565,
     * scaled exactly, and empty or failed paths get placeholder drawables.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_photo_black_48dp).showImageOnFail(R.drawable.ic_broken_picture)
            .showImageForEmptyUri(R.drawable.bg_rightsmalldefault).cacheInMemory(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new ViewPagerSwitchHandler(this);

    /**
     * Runs once the views are bound. The list must exist before its adapter, and the first
     * requests go out last, so any callback finds listeners and adapter in place.
     */
    void initView() {
        scrollView.setCallbacks(this);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestoreLayoutListener(this));

        setLeftButton(0, R.drawable.back);
        setCenterTitle("社区商城");
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        products = new ArrayList<OutChainProduct>();
        productAdapter = new OutChainProductAdapter(this, products);
        listView.setAdapter(productAdapter);
        findViewById(R.id.wuye_shop).setOnClickListener(this);
        // Size -1 asks for the banner without a page size.
        loadProducts("", -1, "BANNER", null);
        loadCategories();
        loadShops();
    }

    private void loadShops() {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("type", "ESTATE");
            params.put("estate", "YUCITEST");
            json.put("params", params);
            Logger.debug("查询物业的店:",json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is passed as the tag. The response goes to BusinessListCallback with
        // this activity and no pull view.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-mall.example/sd/vapp/restapi/ebusiness/shop/list")
                .setTag(json.toString())
                .enqueue(new BusinessListCallback(this), CommunityMallActivity.this, null);
    }

    private void loadCategories() {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("parent", "");
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty parent requests the top-level categories. GoodsTypeCallback gets this activity
        // to handle the result.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-mall.example/sd/vapp/restapi/ebusiness/productCategory/list")
                .setTag(json.toString())
                .enqueue(new GoodsTypeCallback(this), null);
    }

    /**
     * Adds one radio tab per goods type. Each tab is a fifth of the screen wide when there are
     * more than 5 types, otherwise an equal share. For example, on a 1080 px wide screen 3 types
     * get 360 px each and 8 types get 216 px each, so the strip scrolls sideways. Each tab's tag
     * holds its type id for later lookups.
     */
    void addTypeButtons() {
        if (goodsTypes != null && goodsTypes.size() != 0) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            for (int i = 0; i < goodsTypes.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                RadioGroup.LayoutParams params = null;
                if (goodsTypes.size() > 5) {
                    params = new RadioGroup.LayoutParams(screenWidth / 5, RadioGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new RadioGroup.LayoutParams(screenWidth / goodsTypes.size(), RadioGroup.LayoutParams.WRAP_CONTENT);
                }
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.body_radius), 0, getResources().getDimensionPixelSize(R.dimen.body_radius), 0);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setLayoutParams(params);
                // A transparent drawable hides the radio circle, leaving only the background
                // selector and text.
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

                radioButton.setBackgroundResource(R.drawable.radio_check);
                radioButton.setText(goodsTypes.get(i).getName());
                radioButton.setTextColor(getResources().getColorStateList(R.color.radio_check_color));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_action_text_size));

                // The tab is added before its id is read, because RadioGroup gives an id to
                // children that lack one when they are added; check() needs that id.
                typeGroup.addView(radioButton);
                radioButton.setTag(goodsTypes.get(i).getId());
                //默认选中第一个
                if (i == 0) {
                    typeGroup.check(radioButton.getId());
                    // The pull view's tag holds the selected category id, which onFooterRefresh
                    // reads back.
                    refreshView.setTag(goodsTypes.get(i).getId());
                    loadProducts(goodsTypes.get(i).getId(), 10, "BOTTOM", null);
                    loadProducts(goodsTypes.get(i).getId(), 2, "CENTER", null);
                }
            }
        }
        // Attached only after the loop, so checking the first tab above does not fire
        // TabCheckedListener and load the first category twice.
        typeGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    //----------适配viewpager-----------------//
    //添加viewPager中的小圆点
    private void addDots(List<OutChainProduct> pics) {
        // Clears old dots so a banner reload does not stack them. Each later dot gets a left gap
        // equal to the dot size.
        dotLayout.removeAllViews();
        for (int i = 0; i < pics.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(
                            R.dimen.point_widthHeight), getResources()
                    .getDimensionPixelSize(R.dimen.point_widthHeight));
            if (i != 0) {
                params.leftMargin = getResources().getDimensionPixelSize(
                        R.dimen.point_widthHeight);
            }
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.selecter_dot);
            dotLayout.addView(dot);
        }
    }

    /**
     * The order matters: dots must exist before updateDotSelection walks them, and
     * startBannerRotation replaces any timer left from an earlier banner.
     */
    void setupBanner(List<OutChainProduct> pics) {
        bannerAdapter = new ProductImagePagerAdapter(context, pics);
        viewPager.setAdapter(bannerAdapter);
        bannerAdapter.setListener(new OutChainProductItemClickListener(this));
        viewPager.setOnPageChangeListener(new ProductPageChangeListener(this, pics));//设置页面切换监听事件
        addDots(pics);
        startBannerRotation(pics);
        updateDotSelection(pics);

    }

    /**
     * Posts one product click with the user, estate and village ids taken from preferences.
     * Missing ids are sent as empty strings.
     */
    void reportProductClick(String productId) {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("productId", productId);
            params.put("userId", preferences.getString("userId", ""));
            params.put("estate", preferences.getString("estateId", ""));
            params.put("village", preferences.getString("village_Id", ""));
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-mall.example/sd/vapp/restapi/ebusiness/outChainProduct/click")
                .setTag(json.toString())
                .enqueue(new StringResponseCallback(this), null);
    }

    /**
     * pics must be non-empty, because its size is the modulus. With 3 pictures and current item 7,
     * 7 % 3 = 1, so only the second dot is enabled and the selector draws it as the active dot.
     */
    final void updateDotSelection(List<OutChainProduct> pics) {
        final int currentItem = viewPager.getCurrentItem() % pics.size();
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            dotLayout.getChildAt(i).setEnabled(i == currentItem);
        }
    }

    //--------------上下拉刷新-------------//
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Fetches the BOTTOM list and the CENTER pair for the category id in the view's tag. If no
        // tab has set the tag yet, String.valueOf turns null into the text null.
        loadProducts(String.valueOf(view.getTag()), 10, "BOTTOM", view);
        loadProducts(String.valueOf(view.getTag()), 2, "CENTER", view);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to page 1 first makes the next appendProducts clear the list instead of adding
        // to it.
        refreshView.setPage(1);
        loadProducts("", -1, "BANNER", view);
        loadCategories();
        loadShops();
    }

    //----------监听滚动--------------//
    @Override
    public void onScroll(int y) {
        // The category strip stays at the placeholder's top until the scroll offset passes it,
        // then moves down with the offset. For example, with the placeholder at 400 a scroll of
        // 100 gives 400, and a scroll of 600 gives 600.
        horizontalScrollView.setTranslationY(Math.max(placeholder.getTop(), y));
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onTouchUp() {

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no further ticks are posted once the activity is gone.
        if (bannerScheduler != null) {
            bannerScheduler.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * One timer tick: it moves currentBannerIndex one step around a ring of pageCount pages and
     * posts an empty message to bannerHandler.
     */
    private class BannerRotationTask implements Runnable {

        private int pageCount;

        public BannerRotationTask(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void run() {
            synchronized (viewPager) {
                //下一个标签
                currentBannerIndex = (currentBannerIndex + 1) % pageCount;
                bannerHandler.obtainMessage().sendToTarget();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wuye_shop:
                // Shop id and name are read from the ZHSQ preferences. An empty id shows a toast
                // instead of opening the shop list.
                String shopId = getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("shopId", "");
                String shopName = getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("shopName", "");
                Bundle bundle = new Bundle();
                if (StringUtils.isEmpty(shopId)) {
                    postToast("该物业尚未开店");
                } else {
                    bundle.putString("business_id", shopId);
                    bundle.putString("shopName", shopName);
                    startActivityWithBundle(ShopProductListActivity_.class, bundle);
                }
                break;
        }
    }

    /**
     * Does nothing for a null or empty list, so no timer exists without pages. Otherwise any
     * earlier timer is stopped and a new one ticks first after 5 seconds and then every 5 seconds.
     */
    private void startBannerRotation(List<OutChainProduct> pics) {
        if (pics != null && pics.size() > 0) {
            if (bannerScheduler != null) {
                bannerScheduler.shutdownNow();
            }
            bannerScheduler = Executors.newSingleThreadScheduledExecutor();
            bannerScheduler.scheduleAtFixedRate(new BannerRotationTask(pics.size()), 5, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Posts one product query. location tells the server which section is wanted and is also given
     * to ProductListCallback. The page number always comes from refreshView. Only BOTTOM requests
     * with a real size set the per-page count.
     */
    void loadProducts(String category, int size, String location, PullToRefreshView pullView) {
        String village_Id = getSharedPreferences("ZHSQ", MODE_PRIVATE).getString("village_Id", "");
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
            params.put("showLocation", location);
            params.put("village", village_Id);
            params.put("estate", "");
            params.put("estate_identity_code", "YUCITEST");
            params.put("pageNo", String.valueOf(refreshView.getPage()));
            if (size != -1 && location.equals("BOTTOM"))
                refreshView.setPerpage(size);
            // A size of -1 is then overwritten with an empty string. For example, a BANNER call
            // sends "pageSize":"", while a CENTER call with 2 sends "2".
            params.put("pageSize", String.valueOf(size));
            if (size == -1)
                params.put("pageSize", "");
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community-mall.example/sd/vapp/restapi/ebusiness/outChainProduct/list")
                .setTag(json.toString())
                .enqueue(new ProductListCallback(this, location), this, pullView);
    }

    /**
     * Fills the two featured images. For 0 items both show the default picture. For 1 item the
     * second shows the default. For 2 items each is filled from its own path. For more than 2
     * nothing changes. An empty path shows the default but leaves the image's earlier click
     * listener in place.
     */
    void updateBannerImages(List<OutChainProduct> outChainProducts) {
        if (outChainProducts.size() == 0) {
            firstImage.setImageResource(R.drawable.bg_rightsmalldefault);
            secondImage.setImageResource(R.drawable.bg_rightsmalldefault);
            firstImage.setOnClickListener(new EmptyClickListener(this));
            secondImage.setOnClickListener(new EmptyClickListenerTwo(this));
        } else if (outChainProducts.size() == 1) {
            if (StringUtils.isEmpty(outChainProducts.get(0).getPath())) {
                firstImage.setImageResource(R.drawable.bg_rightsmalldefault);
            } else {
                imageLoader.displayImage(outChainProducts.get(0).getPath(), firstImage, displayOptions);
                firstImage.setOnClickListener(new OutChainListClickListener(this, outChainProducts));
            }
            secondImage.setImageResource(R.drawable.bg_rightsmalldefault);
            secondImage.setOnClickListener(new EmptyClickListenerThree(this));
        } else if (outChainProducts.size() == 2) {
            if (StringUtils.isEmpty(outChainProducts.get(0).getPath())) {
                firstImage.setImageResource(R.drawable.bg_rightsmalldefault);
            } else {
                imageLoader.displayImage(outChainProducts.get(0).getPath(), firstImage, displayOptions);
                firstImage.setOnClickListener(new OutChainListClickListenerTwo(this, outChainProducts));
            }
            if (StringUtils.isEmpty(outChainProducts.get(1).getPath())) {
                secondImage.setImageResource(R.drawable.bg_rightsmalldefault);
            } else {
                imageLoader.displayImage(outChainProducts.get(1).getPath(), secondImage, displayOptions);
                secondImage.setOnClickListener(new OutChainListClickListenerThree(this, outChainProducts));
            }
        }
    }

    /**
     * Page 1 replaces the list and any later page adds to it; the adapter is notified either way.
     */
    void appendProducts(List<OutChainProduct> outChainProducts) {
        if (refreshView.getPage() == 1) {
            products.clear();
        }
        products.addAll(outChainProducts);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * A URL that WebViewUtils accepts is opened with an ACTION_VIEW intent.
     * OutChainProductIdRunnable is then posted to the main looper, so it runs after this click
     * handler returns. Any other URL only shows a toast.
     */
    public void onProductClick(OutChainProduct product) {
        if (WebViewUtils.isEnabled(product.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getUrl()));
            startActivity(intent);
            new Handler(Looper.getMainLooper()).post(new OutChainProductIdRunnable(this, product));

        } else {
            postToast("外链商品地址无效");
        }

    }
}
