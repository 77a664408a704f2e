/*
 * Lets the user create a new product or edit an existing one, with text fields for the name,
 * description and first SKU, extra SKU rows inflated into a container, a one-row picture grid
 * inside a horizontal scroller, and a category drawer. setupPage picks the mode from whether
 * productId is set. In edit mode the product is fetched, and loadPictures saves its pictures
 * locally before fillProductForm fills the form. Picture state is spread over gridItems (the shown
 * cells), selectedPicPaths (all chosen pictures), existingPicPaths (pictures of the loaded
 * product) and uploadPicPaths (files to send), and every picture change must keep them consistent.
 * The submit methods gather the fields and SKU rows into JSON and send a multipart request with
 * picture files.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.neighborhood.ImagePagerActivity_;
import com.telnelix.yucitest.activity.photoview.PhotoPickerActivity;
import com.telnelix.yucitest.adapter.CategoryAdapter;
import com.telnelix.yucitest.adapter.ProductImageAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;
import com.telnelix.yucitest.mode.SingleProductDetailBean;
import com.telnelix.yucitest.mode.SingleProductDetailPicBean;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.util.AppHelper;
import com.telnelix.yucitest.util.ImageCropper;
import com.telnelix.yucitest.util.ImageFileHelper;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picture adapter's delete and load callbacks so that removals and load state from
 * the grid reach this activity.
 */
public class AddProductActivity extends BaseActivity implements
		ProductImageAdapter.OnItemDeleteListener,
		ProductImageAdapter.OnLoadListener {

	/**
	 * These views are used directly by setupPage and the form methods, so they must be bound
	 * before setupPage runs.
	 */
	ScrollView scrollView;
	HorizontalScrollView pictureScrollView;
	GridView pictureGrid;
	EditText nameEdit;
	EditText descriptionEdit;
	TextView categoryText;
	DrawerLayout drawerLayout;
	LinearLayout categoryDrawer;
	ListView categoryList;
	EditText priceEdit;
	EditText stockEdit;
	EditText productCodeEdit;
	EditText modelEdit;
	LinearLayout firstSkuLayout;
	LinearLayout attributeContainer;
	TextView tipText;
	LinearLayout skuLayout;
	/**
	 * Written only by onLoadComplete and reset to false after pictures are picked or deleted.
	 */
	private boolean modified = false;
	private CustomDialog confirmDialog;
	// 添加的attribute属性
	List<View> attributeViews = new ArrayList<>();
	List<ProductCategoryClassBean> categoryClasses = new ArrayList<>();
	private ProductImageAdapter pictureAdapter;
	/**
	 * Serialized by id and sortNo into the pictures JSON on edit submit, and shortened in
	 * onItemDelete.
	 */
	List<SingleProductDetailPicBean> existingPictures = new LinkedList<>();
	/**
	 * Names feed the category label when the drawer is confirmed; as a set, a name chosen twice
	 * appears once.
	 */
	Set<String> selectedCategoryNames = new HashSet<>();
	/**
	 * Joined into the comma-separated categories parameter on submit; HashSet order is
	 * unspecified, so the joined order may vary.
	 */
	Set<String> selectedCategoryIds = new HashSet<>();
	private List<String> existingPicPaths = new LinkedList<>();
	private List<String> selectedPicPaths = new LinkedList<>();
	private List<String> uploadPicPaths = new ArrayList<>();
	/**
	 * Each entry is either a local picture path or the add-picture drawable id as a string, which
	 * is always the last entry when present.
	 */
	private List<String> gridItems = new ArrayList<>();
	CategoryAdapter categoryAdapter;
	/**
	 * Gets four fields (price, stock, code, model) for each SKU row built from a loaded product.
	 */
	private List<EditText> attributeEditTexts = new ArrayList<>();
	/**
	 * Side margins for every SKU row, paired with topMargin for its top spacing.
	 */
	int margin ;
	int topMargin ;
	/**
	 * A non-empty value switches the page to edit mode.
	 */
	String productId;
	String shopId;
	private Handler attributeHandler = new AddProductScrollHandler(this);
	private Handler photoHandler = new AddProductBottomScrollHandler(this);

	/**
	 * Must run after the views, productId and shopId are set. Edit mode defers the grid and
	 * categories until the product arrives, while new mode starts with a grid holding only the
	 * add-picture cell.
	 */
	void setupPage() {
		AppHelper.limitDecimalInput(priceEdit);
		setLeftButton(0, R.drawable.back, new AddProductTopClickListener(this));

		if (!TextUtils.isEmpty(productId)) {
			setCenterTitleRes(R.string.edit_product);
			setRightButton(R.string.complete, 0, new AddProductSubmitListener(this));
			loadProduct(productId);
		} else {
			loadCategories();
			// Stored as a string so it shares the list with paths, and the adapter is told through
			// its third argument that an add cell is present.
			gridItems.add(String.valueOf(R.drawable.select_pic));
			pictureAdapter = new ProductImageAdapter(this, gridItems, true);
			pictureGrid.setAdapter(pictureAdapter);
			setCenterTitleRes(R.string.add_product);
			setRightButton(R.string.complete, 0, new AddProductResetListener(this));
		}
		// Clears paths cached from a previous page so the new page starts without them.
		if (AgeTipUpdater.cachedPaths != null) {
			AgeTipUpdater.cachedPaths.clear();
		}
		// Locking closed blocks the swipe gesture, so the drawer opens only through the class_tv
		// click in handleClick.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Sizes the grid to its current cell count, one cell in new mode.
		updateGridLayout();
	}

	/**
	 * Made non-cancelable, so the user must press one of the two buttons to leave the dialog.
	 */
	private void showExitDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("信息尚未发布，确认离开吗?");
		builder.setCancelable(false);
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.setPositiveButton("确定", new DialogDismissFinishListener(this));
		confirmDialog = builder.create();
		confirmDialog.show();
	}

	/**
	 * Builds the SKU array from the main fields plus every added row, then checks the name, price
	 * and stock before posting. A row with an empty price, stock or model shows a toast and
	 * returns before any request is made, while its product code may be empty.
	 */
	final void submitEditedProduct() {
		String name = nameEdit.getText().toString();
		String productCode = productCodeEdit.getText().toString();
		String description = descriptionEdit.getText().toString();
		String price = priceEdit.getText().toString();
		String stock = stockEdit.getText().toString();
		String model = modelEdit.getText().toString();
		JSONArray skus = new JSONArray();
		JSONObject skuObject = new JSONObject();
		try {
			skuObject.put("productCode", productCode);
			skuObject.put("model", model);
			skuObject.put("price", price);
			skuObject.put("stock", stock);
			// The first SKU's id comes from the tag fillProductForm stored on firstSkuLayout.
			skuObject.put("id",
					((Integer) firstSkuLayout.getTag()).intValue());
			skus.put(skuObject);
			for (View viewItem : attributeViews) {
				JSONObject jObject = new JSONObject();
				TextView priceTV = (TextView) viewItem
						.findViewById(R.id.price);
				TextView stockTV = (TextView) viewItem
						.findViewById(R.id.stock);
				TextView codeTV = (TextView) viewItem.findViewById(R.id.code);
				TextView typeTV = (TextView) viewItem.findViewById(R.id.model);
				String priceStr = priceTV.getText().toString();
				String stockStr = stockTV.getText().toString();
				String typeStr = typeTV.getText().toString();
				if (StringUtils.isEmpty(priceStr)) {
					postToast("请输入商品价格");
					return;
				}
				if (StringUtils.isEmpty(stockStr)) {
					postToast("请输入商品库存");
					return;
				}
				if (StringUtils.isEmpty(typeStr)) {
					postToast("请输入商品型号");
					return;
				}
				jObject.put("productCode", codeTV.getText().toString());
				jObject.put("model", typeStr);
				jObject.put("price", priceStr);
				jObject.put("stock", stockStr);
				// Rows built from a loaded SKU carry its id as a tag, while rows added with the
				// add button have none and are sent without an id.
				if (viewItem.getTag() != null) {
					jObject.put("id",
							((Integer) viewItem.getTag()).intValue());
				}
				skus.put(jObject);
			}
			JSONArray pictures = new JSONArray();
			for (SingleProductDetailPicBean pic : existingPictures) {
				JSONObject picJson = new JSONObject();
				picJson.put("id", pic.getId());
				picJson.put("sortNo", pic.getSortNo());
				pictures.put(picJson);
			}
			// Joins the ids with commas and drops the trailing one; for example {"3","7"} gives
			// "3,7," and then "3,7", and an empty set gives an empty string.
			int length;
			String tag = "";
			Iterator<String> it = selectedCategoryIds.iterator();
			while (it.hasNext()) {
				String next = it.next();
				tag += (next + ",");
			}
			length = tag.length();
			if (length > 0) {
				tag = tag.substring(0, length - 1);
			}
			if (StringUtils.isEmpty(name)) {
				postToast("请输入商品名称");
			} else if (StringUtils.isEmpty(price)) {
				postToast("请输入商品价格");
			} else if (StringUtils.isEmpty(stock)) {
				postToast("请输入商品库存");
			} else {
				String shop = shopId;
				String categories = tag;
				String isFreeShipping = "No";
				postEditProduct(productId, name, productCode, description,
						price, stock, isFreeShipping, shop, categories, skus,
						pictures);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sends {"params":{"id":id}} as the request tag, and ProductDetailCallback receives the
	 * response.
	 */
	private void loadProduct(String id) {
		JSONObject jsonObject = new JSONObject();
		JSONObject contentJO = new JSONObject();
		try {
			contentJO.put("id", id);
			jsonObject.put("params", contentJO);
			Logger.debug("查询单个商品请求:", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new RequestBuilder()
				.setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/load")
				.setTag(jsonObject.toString())
				.enqueue(new ProductDetailCallback(AddProductActivity.this),
						AddProductActivity.this);
	}

	/**
	 * Only files in uploadPicPaths are attached, each under the same part name "pictureFiles",
	 * while pictures already on the product are listed by id and sortNo in the pictures JSON. The
	 * SKU and picture arrays travel as JSON strings in form fields.
	 */
	private void postEditProduct(String productId, String name,
			String productCode, String description, String price, String stock,
			String isFreeShipping, String shopID, String categories,
			JSONArray skus, JSONArray pictures) {
		// Java cannot create a generic array directly, so a raw Pair array is created and filled.
		Pair<String, File>[] files = new Pair[uploadPicPaths.size()];
		for (int i = 0; i < uploadPicPaths.size(); i++) {
			files[i] = new Pair<>("pictureFiles", new File(uploadPicPaths.get(i)));
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("id", productId);
		params.put("name", name);
		params.put("productCode", productCode);
		params.put("description", description);
		params.put("price", price);
		params.put("stock", stock);
		params.put("isFreeShipping", isFreeShipping);
		params.put("shop", shopID);
		params.put("categories", categories);
		params.put("productSkus", skus.toString());
		params.put("pictures", pictures.toString());
		Logger.debug("编辑商品请求:", params.toString());
		new RequestBuilder()
				.setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/edit")
				.setParams(params)
				.setFiles(files)
				.enqueueMultipart(
						new ProductEditCallback(AddProductActivity.this),
						AddProductActivity.this);
	}

	/**
	 * Attaches every selected picture, since none of them exist on the server yet, and posts to
	 * the same endpoint as an edit but without an id parameter.
	 */
	private void postNewProduct(String name, String productCode,
			String description, String price, String stock,
			String isFreeShipping, String shopID, String categories,
			JSONArray skus) {
		Pair<String, File>[] files = new Pair[selectedPicPaths.size()];
		for (int i = 0; i < selectedPicPaths.size(); i++) {
			files[i] = new Pair<>("pictureFiles", new File(selectedPicPaths.get(i)));
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("name", name);
		String productCode2 = "";
		params.put("productCode", productCode2);
		params.put("description", description);
		String price2 = "";
		params.put("price", price2);
		String stock2 = "";
		params.put("stock", stock2);
		params.put("isFreeShipping", isFreeShipping);
		params.put("shop", shopID);
		params.put("categories", categories);
		params.put("productSkus", skus.toString());
		Log.d("新增商品请求：", params.toString());
		new RequestBuilder()
				.setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/productSpu/edit")
				.setParams(params)
				.setFiles(files)
				.enqueueMultipart(new AddProductSaveCallback(this), this);
	}

	/**
	 * Called with no argument in new mode and with the loaded product's categories in edit mode,
	 * and the varargs array is handed unchanged to the callback. The request body is
	 * {"params":{"shop":shopId}}.
	 */
	private void loadCategories(List<ProductCategoryClassBean>... categories) {
		JSONObject jsonObject = new JSONObject();
		JSONObject contentJO = new JSONObject();
		try {
			contentJO.put("shop", shopId);
			jsonObject.put("params", contentJO);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RequestBuilder()
				.setUrl("http://app.shop-service.example/sd/vapp/restapi/ebusiness/shopProductCategory/list")
				.setTag(jsonObject.toString())
				.enqueue(new AddProductCategoryCallback(
						AddProductActivity.this, categories), this);
	}

	/**
	 * Each picture is decoded and saved again as a timestamped local file, and pictures whose
	 * bitmap comes back null are skipped. Every saved path goes into both existingPicPaths and
	 * selectedPicPaths, so handlePhotoResult can later tell old pictures from new ones.
	 */
	void loadPictures(SingleProductDetailBean data) {
		for (SingleProductDetailPicBean pictureBean : data.getPictures()) {
			Bitmap originBitmap = ImageCropper.loadBitmap(pictureBean
					.getPictureFile());
			if (originBitmap != null) {
				String localPicPath = ImageFileHelper
						.saveBitmapWithTimestamp(originBitmap);
				System.out.println("picPitmap" + originBitmap + "localPicPath"
						+ localPicPath);
				existingPicPaths.add(localPicPath);
				selectedPicPaths.add(localPicPath);
			}
		}
		fillProductForm(data, selectedPicPaths);
	}

	/**
	 * Populates the picture grid, the text fields, the category label and the ids, and one extra
	 * SKU row for each SKU after the first.
	 */
	void fillProductForm(SingleProductDetailBean data, List<String> localPicPaths) {
		// Assigns the list itself, so later changes to selectedPicPaths are seen through
		// cachedPaths.
		AgeTipUpdater.cachedPaths = localPicPaths;
		gridItems.addAll(localPicPaths);
		boolean hasAdd = false;
		// The add cell is left out only at exactly nine entries; for example 4 pictures give 5
		// cells with hasAdd true, and 9 pictures give 9 cells.
		if (gridItems.size() != 9) {
			gridItems.add(String.valueOf(R.drawable.select_pic));
			hasAdd = true;
		}
		pictureAdapter = new ProductImageAdapter(this, gridItems, hasAdd);
		// The grid is resized before the adapter is attached, so its column count matches the new
		// item count.
		updateGridLayout();
		pictureGrid.setAdapter(pictureAdapter);
		pictureAdapter.notifyDataSetChanged();
		pictureAdapter.setDeleteListener(this);
		pictureAdapter.setLoadListener(this);
		nameEdit.setText(data.getName());
		nameEdit.setSelection(nameEdit.getText().toString().length());
		descriptionEdit.setText(data.getDescription());
		List<ProductCategoryClassBean> categories = data.getCategories();
		// Pre-fills selectedCategoryIds from the product, so a submit without touching the drawer
		// keeps the current categories.
		loadCategories(categories);
		String names = "";
		for (ProductCategoryClassBean categoryBean : categories) {
			String name = categoryBean.getName();
			names += (name + ",");
			selectedCategoryIds.add(String.valueOf(categoryBean.getId()));
		}
		categoryText.setText(names);
		// With no SKUs the fields stay empty and firstSkuLayout gets no tag.
		if (data.getProductSkus().size() >= 1) {
			priceEdit.setText(StringUtils.formatPrice(data.getProductSkus()
					.get(0).getPrice()));
			stockEdit.setText(StringUtils.formatStock(data.getProductSkus()
					.get(0).getStock()));
			productCodeEdit.setText(data.getProductSkus().get(0)
					.getProductCode());
			modelEdit.setText(data.getProductSkus().get(0).getModel());
			firstSkuLayout.setTag(data.getProductSkus().get(0).getId());
			// Starts at 1 because SKU 0 fills the main fields; each later SKU gets a row tagged
			// with its id.
			for (int i = 1; i < data.getProductSkus().size(); i++) {
				View layout = inflateAttributeView(R.layout.layout_add_product_attribute);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(margin, topMargin, margin, 0);
				layout.setLayoutParams(params);
				layout.setTag(data.getProductSkus().get(i).getId());
				attributeContainer.addView(layout);
				attributeViews.add(layout);
				ImageView deleteAttribute = (ImageView) layout
						.findViewById(R.id.delete_attribute);
				EditText priceET = (EditText) layout
						.findViewById(R.id.price);
				EditText stockET = (EditText) layout.findViewById(R.id.stock);
				EditText codeET = (EditText) layout.findViewById(R.id.code);
				EditText typeET = (EditText) layout.findViewById(R.id.model);
				attributeEditTexts.add(priceET);
				attributeEditTexts.add(stockET);
				attributeEditTexts.add(codeET);
				attributeEditTexts.add(typeET);
				priceET.setText(StringUtils.formatPrice(data.getProductSkus()
						.get(i).getPrice()));
				stockET.setText(StringUtils.formatStock(data.getProductSkus()
						.get(i).getStock()));
				codeET.setText(data.getProductSkus().get(i).getProductCode());
				typeET.setText(data.getProductSkus().get(i).getModel());
				deleteAttribute
						.setOnClickListener(new AddProductRemoveImageListener(this, layout));
			}
		}
	}

	/**
	 * The pager receives the whole path list and the start index, so it can page through every
	 * selected picture.
	 */
	void openImagePager(int index, List<String> paths) {
		Intent intent = new Intent(context, ImagePagerActivity_.class);
		String[] pathArr = paths.toArray(new String[paths.size()]);
		intent.putExtra("IMAGES", pathArr);
		intent.putExtra("IMAGE_POSITION", index);
		intent.putExtra("path", "file://");
		context.startActivity(intent);
	}

	/**
	 * class_tv must open the drawer in code because swiping is locked, and cancel_tv closes it
	 * without changing the label.
	 */
	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.class_tv:
			drawerLayout.openDrawer(categoryDrawer);
			break;
		case R.id.add_product_attribute:
			// New rows get no id tag, which makes submitEditedProduct send them as new SKUs.
			View layout = inflateAttributeView(R.layout.layout_add_product_attribute);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, topMargin, margin, 0);
			layout.setLayoutParams(params);
			attributeContainer.addView(layout);
			attributeViews.add(layout);
			ImageView deleteAttribute = (ImageView) layout
					.findViewById(R.id.delete_attribute);
			deleteAttribute
					.setOnClickListener(new AddProductRemoveViewListener(this, layout));
			attributeHandler.sendEmptyMessage(0);
			break;
		case R.id.cancel_tv:
			drawerLayout.closeDrawer(categoryDrawer);
			break;
		case R.id.commit_iv:
			drawerLayout.closeDrawer(categoryDrawer);
			// The label is rebuilt from the names with a trailing comma, for example "A,B,".
			String text = "";
			for (String category : selectedCategoryNames) {
				text += (category + ",");
			}
			categoryText.setText(text);
			break;
		}
	}

	/**
	 * Works like submitEditedProduct but with no SKU ids and no pictures JSON. A JSONException in
	 * the SKU block is caught before the categories are joined, so the checks and posting still
	 * run.
	 */
	final void submitNewProduct() {
		String name = nameEdit.getText().toString();
		String productCode = productCodeEdit.getText().toString();
		String description = descriptionEdit.getText().toString();
		String price = priceEdit.getText().toString();
		String stock = stockEdit.getText().toString();
		String model = modelEdit.getText().toString();
		JSONArray skus = new JSONArray();
		JSONObject skuObject = new JSONObject();
		try {
			skuObject.put("productCode", productCode);
			skuObject.put("model", model);
			skuObject.put("price", price);
			skuObject.put("stock", stock);
			skus.put(skuObject);
			for (View viewItem : attributeViews) {
				JSONObject jObject = new JSONObject();
				TextView priceTV = (TextView) viewItem
						.findViewById(R.id.price);
				TextView stockTV = (TextView) viewItem
						.findViewById(R.id.stock);
				TextView codeTV = (TextView) viewItem.findViewById(R.id.code);
				TextView typeTV = (TextView) viewItem.findViewById(R.id.model);
				String priceStr = priceTV.getText().toString();
				String stockStr = stockTV.getText().toString();
				String typeStr = typeTV.getText().toString();
				if (StringUtils.isEmpty(priceStr)) {
					postToast("请输入商品价格");
					return;
				}
				if (StringUtils.isEmpty(stockStr)) {
					postToast("请输入商品库存");
					return;
				}
				if (StringUtils.isEmpty(typeStr)) {
					postToast("请输入商品型号");
					return;
				}
				jObject.put("productCode", codeTV.getText().toString());
				jObject.put("model", typeStr);
				jObject.put("price", priceStr);
				jObject.put("stock", stockStr);
				skus.put(jObject);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		int length;
		String tag = "";
		Iterator<String> it = selectedCategoryIds.iterator();
		while (it.hasNext()) {
			String next = it.next();
			tag += (next + ",");
		}
		length = tag.length();
		if (length > 0) {
			tag = tag.substring(0, length - 1);
		}
		if (StringUtils.isEmpty(name)) {
			postToast("请输入商品名称");
		} else if (StringUtils.isEmpty(price)) {
			postToast("请输入商品价格");
		} else if (StringUtils.isEmpty(stock)) {
			postToast("请输入商品库存");
		} else {
			productCode = "";
			price = "";
			stock = "";
			String shop = shopId;
			String categories = tag;
			String isFreeShipping = "NO";
			postNewProduct(name, productCode, description, price,
					stock, isFreeShipping, shop, categories, skus);
		}
	}

	/**
	 * Inflating with a null parent drops the root's XML layout params, which is why callers set
	 * LayoutParams with margins themselves.
	 */
	private View inflateAttributeView(int id) {
		return LayoutInflater.from(this).inflate(id, null);
	}

	/**
	 * With no pictures any tap opens the picker (request code 100). With nine there is no add
	 * cell, so every index is a picture and opens the pager. Otherwise the last cell is the add
	 * cell; for example with 3 pictures and 4 cells, index 3 opens the picker and indexes 0 to 2
	 * open the pager.
	 */
	void onPictureClicked(int index) {
		if (selectedPicPaths.size() >= 1) {
			if (selectedPicPaths.size() == 9) {
				openImagePager(index, selectedPicPaths);
			} else if (index == gridItems.size() - 1) {
				Bundle[] map = new Bundle[0];
				startActivityForResultWithBundle(
						PhotoPickerActivity.class, 100, map);
			} else {
				openImagePager(index, selectedPicPaths);
			}
		} else {
			Bundle[] map = new Bundle[0];
			startActivityForResultWithBundle(
					PhotoPickerActivity.class, 100, map);
		}
	}

	/**
	 * Lays the grid out as one row with one column per item, and the horizontal scroller moves
	 * across it. Width is size × itemWidth + (size+1) × margin; for example 4 items of 80 px with
	 * 10 px margins give 320 + 50 = 370 px.
	 */
	private void updateGridLayout() {
		int size = gridItems.size();
		int dimension = (int) getResources().getDimension(R.dimen.gird_item_width);
		int dimensionPixelOffset = (int) getResources().getDimension(R.dimen.gird_item_margin);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				dimension * size + (size + 1) * dimensionPixelOffset,
				LinearLayout.LayoutParams.MATCH_PARENT);
		pictureGrid.setLayoutParams(params);
		pictureGrid.setColumnWidth(dimension);
		pictureGrid.setHorizontalSpacing(dimensionPixelOffset);
		pictureGrid.setStretchMode(GridView.NO_STRETCH);
		pictureGrid.setNumColumns(size);
	}

	/**
	 * The picker returns the full selection rather than only the additions, so it replaces
	 * selectedPicPaths. uploadPicPaths becomes that selection minus existing pictures; for
	 * example, existing [a,b] and returned [a,c] give selected [a,c] and upload [c].
	 */
	void handlePhotoResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			modified = false;
			AgeTipUpdater.lastActivityName = this.getClass().getName();
			if (selectedPicPaths.size() != 0) {
				selectedPicPaths.clear();
			}
			if (uploadPicPaths.size() != 0) {
				uploadPicPaths.clear();
			}
			// The clone keeps selectedPicPaths separate from the returned list that uploadPicPaths
			// takes and then removes entries from.
			selectedPicPaths = (List<String>) data
					.getStringArrayListExtra("SELECTED_PHOTOS")
					.clone();
			if (existingPicPaths.size() > 0) {
				// pictures already loaded from the product are not uploaded again
				uploadPicPaths = data
						.getStringArrayListExtra("SELECTED_PHOTOS");
				for (int i = 0; i < existingPicPaths.size(); i++) {
					if (selectedPicPaths.contains(existingPicPaths.get(i)))
						uploadPicPaths.remove(existingPicPaths.get(i));
				}
			} else {
				uploadPicPaths = data
						.getStringArrayListExtra("SELECTED_PHOTOS");
			}
			AgeTipUpdater.cachedPaths = selectedPicPaths;
			gridItems.clear();
			gridItems.addAll(selectedPicPaths);
			boolean hasAdd = false;
			// Same nine-picture rule as fillProductForm: below nine, the add cell is appended.
			if (selectedPicPaths.size() != 9) {
				gridItems.add(String.valueOf(R.drawable.select_pic));
				hasAdd = true;
			}
			pictureAdapter = new ProductImageAdapter(
					this, gridItems, hasAdd);
			updateGridLayout();
			pictureGrid.setAdapter(pictureAdapter);
			pictureAdapter.notifyDataSetChanged();
			pictureAdapter.setDeleteListener(this);
			pictureAdapter.setLoadListener(this);
			photoHandler.sendEmptyMessage(0);
			pictureGrid.setSelection(gridItems.size());
		}
	}

	/**
	 * Removes the path from the grid, upload and selection lists. existingPictures entries are
	 * matched by position in selectedPicPaths, so the two lists must stay in the same order.
	 */
	@Override
	public void onItemDelete(String path) {
		for (int i = 0; i < selectedPicPaths.size(); i++) {
			if (existingPictures != null && existingPictures.size() > 0) {
				if (selectedPicPaths.get(i).equals(path)) {
					existingPictures.remove(i);
				}
			}
		}
		gridItems.remove(path);
		uploadPicPaths.remove(path);
		modified = false;
		// The size is checked before removal because a full list of nine had no add cell, so one
		// is appended and the adapter is rebuilt with hasAdd true; below nine, a notify is enough.
		if (selectedPicPaths.size() == 9) {
			selectedPicPaths.remove(path);
			gridItems.add(String.valueOf(R.drawable.select_pic));
			pictureAdapter = new ProductImageAdapter(
					this, gridItems, true);
			pictureAdapter.setDeleteListener(this);
			pictureAdapter.setLoadListener(this);
			pictureGrid.setAdapter(pictureAdapter);
		} else {
			selectedPicPaths.remove(path);
			pictureAdapter.notifyDataSetChanged();
		}
		updateGridLayout();
		postToast("删除成功");
	}

	/**
	 * Back first closes an open drawer, and otherwise asks for confirmation instead of finishing
	 * right away.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(categoryDrawer)) {
			drawerLayout.closeDrawer(categoryDrawer);
		} else {
			showExitDialog();
		}
	}

	/**
	 * The adapter reports its load state here, and it is kept in modified.
	 */
	@Override
	public void onLoadComplete(boolean b) {
		this.modified = b;
	}

}
