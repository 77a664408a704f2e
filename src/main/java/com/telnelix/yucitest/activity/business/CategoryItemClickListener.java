/*
 * Applies a category tap: it updates the selection map, closes the drawer and reloads products
 * from page 1 for the chosen category.
 */
package com.telnelix.yucitest.activity.business;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.adapter.CategoryAdapter;

import java.util.Map;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryListCallback parent;
	final Map<String, Boolean> selectionMap;
	final CategoryAdapter adapter;

	CategoryItemClickListener(CategoryListCallback parent, Map<String, Boolean> selectionMap, CategoryAdapter adapter) {
		this.parent = parent;
		this.selectionMap = selectionMap;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// In the map, false marks the selected row and true marks the rest. Entry 0 ("all") is
		// cleared, the tapped row is marked and the previous pick is cleared. For example, tapping
		// 2 and then 1 leaves 1 false and both 0 and 2 true.
		selectionMap.put("0", true);
		selectionMap.put(String.valueOf(position), false);
		if (parent.activity.pendingIndex != -1) {
			selectionMap.put(String.valueOf(parent.activity.pendingIndex), true);
		}
		parent.activity.pendingIndex = position;
		adapter.notifyDataSetChanged();
		parent.activity.lastItemCount = 0;
		parent.activity.drawerLayout.closeDrawer(parent.activity.classifyLayout);
		parent.activity.pullToRefresh.setPage(1); // Reset pager since category
		// changes
		parent.activity.categoryId = String.valueOf(parent.activity.categories.get(position).getId());
		// The old rows are dropped before page "1" of the new category is requested.
		parent.activity.productSkus.clear();

		parent.activity.loadProducts(parent.activity.searchName, parent.activity.categoryId, parent.activity.sortType, parent.activity.sortDirection, "1", null);
	}
}
