/*
 * Handles a tap on a preview page by backing out of the hosting screen. It acts only when the
 * adapter's context is a PhotoPickerActivity that is not already finishing, and then calls its
 * back-press handling.
 */
package com.telnelix.yucitest.adapter;

import android.app.Activity;
import android.view.View;

import com.telnelix.yucitest.activity.photoview.PhotoPickerActivity;

class BackClickListener implements View.OnClickListener {
    final PreviewPagerAdapter adapter;
    BackClickListener(PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        if(adapter.context instanceof PhotoPickerActivity){
            if(!((Activity)adapter.context).isFinishing()){
                ((Activity)adapter.context).onBackPressed();
            }
        }
    }
}
