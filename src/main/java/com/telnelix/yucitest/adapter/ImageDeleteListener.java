/*
 * Forwards a tap on a thumbnail's delete button, with that image's path, to the adapter's
 * OnItemDeleteListener; without a registered listener it only writes a debug log.
 */
package com.telnelix.yucitest.adapter;

import android.util.Log;
import android.view.View;

class ImageDeleteListener implements View.OnClickListener {

    final ProductImageAdapter adapter;
    final String imagePath;

    ImageDeleteListener(ProductImageAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener == null) {
           Log.d("lyh","实现接口了么");
        } else {
            adapter.deleteListener.onItemDelete(imagePath);
        }
    }
}
