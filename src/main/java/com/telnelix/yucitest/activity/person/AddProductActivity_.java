/*
 * Subclass of AddProductActivity that binds the add-product screen's views, reads launch extras
 * and moves two form-loading calls onto the right threads. onCreate registers this instance with
 * its own view-change notifier, reads dimensions and extras in init_, runs the base onCreate and
 * then sets the layout. Each setContentView variant fires the notifier, which calls onViewChanged
 * to look up views, attach listeners and call setupPage. fillProductForm is posted to the main
 * looper and loadPictures goes to BackgroundExecutor, while the private super helpers call the
 * base versions directly.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.SingleProductDetailBean;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddProductActivity_ extends AddProductActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onViewChanged runs only for listeners registered on it, and it fires
     * on every setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler uiHandler;

    public AddProductActivity_()
    {
        // Bound to the main looper, so a runnable posted from any thread runs on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    // Lets the background task reach the base implementation
    static void callSuperLoadPictures(AddProductActivity_ activity, SingleProductDetailBean bean)
    {
        activity.superLoadPictures(bean);
    }

    // Lets the UI-thread runnable reach the base implementation
    static void callSuperFillProductForm(AddProductActivity_ activity, SingleProductDetailBean bean, List list)
    {
        activity.superFillProductForm(bean, list);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, so the registration in init_ lands here. The previous notifier is restored after
        // the base onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set after the base onCreate, so view fields are still null while it runs.
        // This call fires onViewChanged.
        setContentView(R.layout.activity_add_product);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        // Pixel sizes are read before any view is bound, so they are ready when setupPage runs.
        topMargin = resources.getDimensionPixelSize(R.dimen.titlebar_text_padding);
        margin = resources.getDimensionPixelSize(R.dimen.dip14);
        // Reads shopId and productId from the extras before the base onCreate sees the activity.
        showExitDialog();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Below SDK 5 the framework does not route it to
        // onBackPressed, so the first, non-repeated press is forwarded by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        firstSkuLayout = (LinearLayout)hasviews.findViewById(R.id.attr_old_layout);
        priceEdit = (EditText)hasviews.findViewById(R.id.product_price_et);
        nameEdit = (EditText)hasviews.findViewById(R.id.product_name_et);
        productCodeEdit = (EditText)hasviews.findViewById(R.id.product_code_et);
        categoryDrawer = (LinearLayout)hasviews.findViewById(R.id.right);
        skuLayout = (LinearLayout)hasviews.findViewById(R.id.add_product_attribute);
        categoryText = (TextView)hasviews.findViewById(R.id.class_tv);
        pictureScrollView = (HorizontalScrollView)hasviews.findViewById(R.id.h_scroll_view);
        scrollView = (ScrollView)hasviews.findViewById(R.id.scroll_layout);
        stockEdit = (EditText)hasviews.findViewById(R.id.product_stock_et);
        attributeContainer = (LinearLayout)hasviews.findViewById(R.id.content_layout);
        categoryList = (ListView)hasviews.findViewById(R.id.class_lv);
        pictureGrid = (GridView)hasviews.findViewById(R.id.pic_gv);
        modelEdit = (EditText)hasviews.findViewById(R.id.product_model_et);
        descriptionEdit = (EditText)hasviews.findViewById(R.id.product_description_et);
        drawerLayout = (DrawerLayout)hasviews.findViewById(R.id.drawer_layout);
        tipText = (TextView)hasviews.findViewById(R.id.empty_tv);
        // Each listener is attached only when its view exists in the inflated layout, so a layout
        // without one of these ids does not throw.
        if (skuLayout != null)
            skuLayout.setOnClickListener(new AddProductClickHandler(this));
        if (categoryText != null)
            categoryText.setOnClickListener(new AddProductClickForwarder(this));
        View view = hasviews.findViewById(R.id.commit_iv);
        if (view != null)
            view.setOnClickListener(new AddProductClickListener(this));
        view = hasviews.findViewById(R.id.cancel_tv);
        if (view != null)
            view.setOnClickListener(new AddProductConfirmClickListener(this));
        if (pictureGrid != null)
            pictureGrid.setOnItemClickListener(new AddProductItemClickListener(this));
        // Runs after every field above is assigned, so setupPage can rely on the bound views.
        setupPage();
    }

    private void showExitDialog()
    {
        // A missing key leaves shopId or productId unchanged. With no extras at all, nothing is
        // read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("business_id"))
                shopId = bundle.getString("business_id");
            if (bundle.containsKey("pruductSpuId"))
                productId = bundle.getString("pruductSpuId");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extras so a replacement intent updates shopId and productId.
        showExitDialog();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        switch (i)
        {
        // Only request code 100 is handled here. The base handler has already seen every result.
        case 100:
            handlePhotoResult(j, intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void fillProductForm(SingleProductDetailBean singleproductdetailbean, List<String> list)
    {
        // Returns at once. The form is filled later on the main thread, whichever thread calls
        // this.
        uiHandler.post(new AddProductSyncRunnable(this, singleproductdetailbean, list));
    }

    @Override
    public void loadPictures(SingleProductDetailBean singleproductdetailbean)
    {
        // Returns at once and the work runs on BackgroundExecutor's thread. The empty strings and
        // the zero are passed through unchanged.
        BackgroundExecutor.execute(new AddProductBeanTask(this, "", 0, "", singleproductdetailbean));
    }

    private void superLoadPictures(SingleProductDetailBean singleproductdetailbean)
    {
        // Calls the base version directly. Calling loadPictures here would re-enter the override
        // above and queue another task without end.
        super.loadPictures(singleproductdetailbean);
    }

    private void superFillProductForm(SingleProductDetailBean singleproductdetailbean, List list)
    {
        super.fillProductForm(singleproductdetailbean, list);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
