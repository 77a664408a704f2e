/*
 * Builds the category drawer from the server list. An "all" entry with an empty id is added at the
 * front and an "other" entry with id -1 at the end. A click listener is then wired up that shares
 * the same selection map and adapter.
 */
package com.telnelix.yucitest.activity.business;

import com.telnelix.yucitest.adapter.CategoryAdapter;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;

@SuppressWarnings("Convert2Diamond")
class CategoryListCallback extends ResponseCallback<ResponseBean<List<ProductCategoryClassBean>>> {
	final ShopProductListActivity activity;

	CategoryListCallback(ShopProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception error) {
	}

	@Override
	public void onSuccess(ResponseBean<List<ProductCategoryClassBean>> response) {
		// With no detail, only an error toast is shown and the drawer keeps its previous adapter.
		if (response.getDetail() != null) {
			activity.categories = response.getDetail();
			ProductCategoryClassBean bean = new ProductCategoryClassBean();
			bean.setId("");
			bean.setName("全部");
			ProductCategoryClassBean otherBean = new ProductCategoryClassBean();
			otherBean.setId("-1");
			otherBean.setName("其它");
			// Inserting at 0 shifts every server category by one, so a list position equals the
			// entry's index in categories.
			activity.categories.add(0, bean);
			activity.categories.add(otherBean);
			Map<String, Boolean> selectedItems = new HashMap<String, Boolean>();
			// False marks the selected row, so "all" at 0 starts selected; with 3 server
			// categories, keys 1 to 4 are true.
			selectedItems.put("0", false);
			for (int count = 1; count < activity.categories.size(); count++)
				selectedItems.put(String.valueOf(count), true);
			CategoryAdapter adapter = new CategoryAdapter(activity, activity.categories, selectedItems);
			activity.categoryList.setAdapter(adapter);
			// The listener gets the same map and adapter, so its changes show once it calls
			// notifyDataSetChanged.
			activity.categoryList.setOnItemClickListener(new CategoryItemClickListener(this, selectedItems, adapter));
		} else {
			activity.postToast("数据异常，请联系网络管理员");
		}
	}
}
