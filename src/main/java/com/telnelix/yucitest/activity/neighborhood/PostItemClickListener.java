/*
 * Passes the tapped item's position unchanged to openImagePager on the post detail screen, e.g.
 * tapping the third item opens it at index 2.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;
import android.widget.AdapterView;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostDetailActivity activity;

    PostItemClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openImagePager(position);
    }
}
