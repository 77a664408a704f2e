/*
 * Supplies the grid cells of a photo picker, where each cell shows a thumbnail loaded through a
 * BitmapCache, a toggle button and a badge image marking the cell as chosen. getView reuses
 * inflated cells through a ViewHolder kept in the view's tag. It tags the image view with the
 * photo path so AlbumImageCallback can reject stale bitmaps, and tags the toggle and badge with
 * the position. A toggle click goes through ToggleClickListener to the registered
 * ItemCheckListener, which decides whether the choice stands. The items and selectedItems lists
 * are held by reference, so the caller's later changes show after notifyDataSetChanged.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.telnelix.yucitest.util.BitmapCache;
import com.telnelix.yucitest.util.Photo;
import com.telnelix.yucitest.util.ResourceHelper;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AlbumAdapter extends BaseAdapter {
    /**
     * Holds the three child views, looked up once per inflated cell, so recycled cells skip
     * findViewById.
     */
    private class ViewHolder{
        public ImageView imageView;
        public ToggleButton toggleButton;
        public ImageView badge;
    }
    
    private ArrayList<Photo> items;
    /**
     * Photos currently chosen; getView matches them with contains, so the match depends on Photo's
     * equals.
     */
    private ArrayList<Photo> selectedItems;
    private Context context;
    /**
     * Also used by AlbumImageCallback as its log tag.
     */
    final String TAG = getClass().getSimpleName();
    private DisplayMetrics metrics;
    BitmapCache bitmapCache;
    private ItemCheckListener itemCheckListener;
    /**
     * One callback shared by every cell; it sets a bitmap only if the image view's tag still
     * equals the loaded path.
     */
    BitmapCache.LoadCallback bitmapCallback=new AlbumImageCallback(this);

    public AlbumAdapter(Context context, ArrayList<Photo> items,
            ArrayList<Photo> selectedItems) {
        this.context = context;
        this.bitmapCache=new BitmapCache();
        this.items = items;
        this.selectedItems = selectedItems;
        // The context must be an Activity, because the next statement casts it and would throw
        // ClassCastException otherwise.
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // returning 0, we don't need item ids
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String path;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getLayoutId("plugin_camera_select_imageview"), parent,
                    false);
            holder.imageView = (ImageView) convertView.findViewById(ResourceHelper
                    .getViewId("image_view"));
            holder.toggleButton = (ToggleButton) convertView.findViewById(ResourceHelper
                    .getViewId("toggle_button"));
            holder.badge = (ImageView) convertView.findViewById(ResourceHelper
                    .getViewId("choosedbt"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Past the end of the list the placeholder key is used, and any path containing
        // "camera_default" shows the no-pictures drawable instead of loading; for example
        // "/sdcard/camera_default.jpg" would also get the placeholder.
        path = this.items != null && this.items.size() > position ? items.get(position).path
                : "camera_default";
        if (path.contains("camera_default")) {
            holder.imageView.setImageResource(ResourceHelper
                    .getDrawableId("plugin_camera_no_pictures"));
        } else {
        	Photo item = this.items.get(position);
        	// The tag is set before the load starts, so if this cell is rebound to another photo
        	// before the bitmap arrives, the tag no longer matches and the callback drops the old
        	// bitmap.
        	holder.imageView.setTag(item.path);
        	bitmapCache.displayBitmap(holder.imageView, item.description, item.path, bitmapCallback);        
        }
        holder.toggleButton.setTag(position);
        holder.badge.setTag(position);
        // A new listener is made on each bind so it captures this cell's own badge view.
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.badge));

       

        // Checked state and badge visibility are reset on every bind, since a recycled cell still
        // carries the previous photo's state.
        if (selectedItems.contains(items.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.toggleButton.setChecked(false);
            holder.badge.setVisibility(View.GONE);
        }
        
        return convertView;
    }

    public void setItemCheckListener(ItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    public interface ItemCheckListener {
    	 void onItemChecked(ToggleButton button, int position,boolean checked,ImageView choosedbt);
    }

    private class ToggleClickListener implements View.OnClickListener {
    	ImageView badgeView;
    	public ToggleClickListener(ImageView badge){
    		badgeView=badge;
    	}
        @Override
        public void onClick(View v) {
            if (v instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) v;
                // The position comes from the tag set in getView, so it reflects the cell's latest
                // binding.
                int position = (Integer) toggleButton.getTag();
                // ToggleButton flips its state before click listeners run, so isChecked already
                // gives the new state; the listener is skipped if none is set or the position is
                // out of range.
                if (AlbumAdapter.this.items != null
                        && AlbumAdapter.this.itemCheckListener != null
                        && position < AlbumAdapter.this.items.size()) {
                    AlbumAdapter.this.itemCheckListener.onItemChecked(toggleButton,
                            position, toggleButton.isChecked(),badgeView);
                }
            }
        }
    }
    
}
