/*
 * Forwards a tap on a list row of the post detail screen to the activity's openComment, passing
 * only the tapped position.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;
import android.widget.AdapterView;

class PostDetailItemClickListener implements AdapterView.OnItemClickListener {

    final PostDetailActivity_ activity;

    PostDetailItemClickListener(PostDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openComment(position);
    }
}
