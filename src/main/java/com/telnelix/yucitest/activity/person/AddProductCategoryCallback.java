/*
 * Loads the product categories into the activity's categoryList. A reply with a detail stores the
 * categories on the activity and marks as displayed each one whose name matches an already
 * selected entry. It then builds a CategoryAdapter that shares the activity's
 * selectedCategoryNames and selectedCategoryIds, and attaches a click listener that toggles
 * selection. A missing detail shows an error toast, and a network failure is only logged.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.adapter.CategoryAdapter;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import java.util.List;

import com.squareup.okhttp.Request;

class AddProductCategoryCallback extends ResponseCallback<ResponseBean<List<ProductCategoryClassBean>>> {
    
    final AddProductActivity activity;

    /**
     * Only lists[0] is read, and only when exactly one list is passed. Its elements are cast to
     * ProductCategoryClassBean, so they must be of that type.
     */
    final List[] lists;

    AddProductCategoryCallback(AddProductActivity activity, List[] lists) {
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
        
    }

    @Override
    public void onSuccess(ResponseBean<List<ProductCategoryClassBean>> response) {
        // The status is not checked here, so any non-null detail is treated as success.
        if (response.getDetail() != null) {
            this.activity.categoryClasses = response.getDetail();
            // mark the categories that were already selected
            if (this.lists != null && this.lists.length == 1) {
                // Matching is by name in a nested loop. One selected entry can mark several
                // categories that share its name, and 2 entries against 10 categories make 20
                // comparisons.
                for (int i=0; i<this.lists[0].size(); ++i) {
                    for (ProductCategoryClassBean productCategoryClassBean : this.activity.categoryClasses) {
                        if (((ProductCategoryClassBean)this.lists[0].get(i)).getName().equals(productCategoryClassBean.getName())) {
                            productCategoryClassBean.setIsDisplay(true);
                        }
                    }
                }
            }
            this.activity.categoryAdapter = new CategoryAdapter(this.activity, this.activity.categoryClasses, this.activity.selectedCategoryNames, this.activity.selectedCategoryIds);
            this.activity.categoryList.setOnItemClickListener(new AddProductCategoryItemClickListener(this));
            this.activity.categoryList.setAdapter(this.activity.categoryAdapter);
            // tipText is shown in place of the list whenever the adapter has no items.
            this.activity.categoryList.setEmptyView(this.activity.tipText);
        } else {
            this.activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
        
    }
}
