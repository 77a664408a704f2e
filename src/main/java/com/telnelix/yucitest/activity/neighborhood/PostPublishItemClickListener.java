/*
 * Forwards a tap on a photo grid cell to onPhotoClick with its position, which decides between the
 * photo picker and the image pager.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;
import android.widget.AdapterView;

class PostPublishItemClickListener implements AdapterView.OnItemClickListener {

    final PostPublishActivity_ activity;

    PostPublishItemClickListener(PostPublishActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onPhotoClick(position);
    }
}
