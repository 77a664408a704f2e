/*
 * Shows a grid of pending images taken from BitmapUtils.pendingTasks, followed by an add tile, up
 * to nine tiles. refresh and loadImages start a background thread running GridRefreshTask. The
 * handler field is a GridRefreshHandler bound to this adapter.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.ActivityStack;
import com.telnelix.yucitest.util.BitmapUtils;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public GridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }
    Handler handler=new GridRefreshHandler(this);

    public int getCount() {
        // Example: 3 pending images give 4 tiles, the images plus the add tile; 9 give 9 tiles,
        // and the add tile's position is never reached.
        return (BitmapUtils.pendingTasks.size() == 9) ? 9: (BitmapUtils.pendingTasks.size() + 1);
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }



    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new GridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // The tile just after the last image is the add tile; it is hidden when that position
        // equals ActivityStack.limit, that is, once the limit count of images is reached.
        if (position == BitmapUtils.pendingTasks.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.image_add));
            if (position == ActivityStack.limit) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(BitmapUtils.pendingTasks.get(position).getBitmap());
        }

        return convertView;

    }

    public class GridViewHolder {
        public ImageView image;
    }

    public void loadImages() {
        // Each call starts its own thread, so repeated refresh calls run tasks in parallel.
        new Thread(new GridRefreshTask(this)).start();
    }

}
