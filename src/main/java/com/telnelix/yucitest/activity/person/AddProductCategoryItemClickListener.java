/*
 * Toggles a category's selection when its row is tapped. The position indexes the activity's
 * categoryClasses. The bean's display flag is flipped, and its name and its id as a string are
 * added to or removed from the two selection lists that the adapter also holds. The adapter is
 * then told to redraw.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ProductCategoryClassBean;

class AddProductCategoryItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * The activity is reached through the callback. The callback must have set categoryClasses and
     * categoryAdapter before any click arrives.
     */
    final AddProductCategoryCallback adapterFragment;

    AddProductCategoryItemClickListener(AddProductCategoryCallback adapterFragment) {
        this.adapterFragment = adapterFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView selectIconImageView = (ImageView)view.findViewById(R.id.select_iv);
        if (((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).isDisplay()) {
            ((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).setIsDisplay(false);
            this.adapterFragment.activity.selectedCategoryNames.remove(((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).getName());
            // The id is turned into a string so that removal matches the form stored by add. For
            // example, id 7 is stored and removed as "7".
            this.adapterFragment.activity.selectedCategoryIds.remove(String.valueOf(((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).getId()));
        } else {
            ((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).setIsDisplay(true);
            this.adapterFragment.activity.selectedCategoryNames.add(((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).getName());
            this.adapterFragment.activity.selectedCategoryIds.add(String.valueOf(((ProductCategoryClassBean)this.adapterFragment.activity.categoryClasses.get(position)).getId()));
        } 
        // The adapter is given the same selection lists, so the redraw shows the new checked
        // state.
        this.adapterFragment.activity.categoryAdapter.notifyDataSetChanged();
    }
}
