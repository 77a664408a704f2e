/*
 * Supplies list rows for photo directories, each showing a cover image, the directory name and a
 * formatted photo count. getView recycles rows through a holder stored as the view's tag. The
 * holder's bind reads the adapter's context, both for strings and to skip binding while an
 * Activity host is finishing. Covers load asynchronously from local file paths through the shared
 * ImageLoader singleton.
 */
package com.telnelix.yucitest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片目录的 adapter
 */
public class DirectoryAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list reference, so later changes to that
     * list appear once the adapter is notified.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    @Override
    public Object getItem(int position) {
        return getDirectory(position);
    }

    public DirectoryAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return directories.size();
    }

    /**
     * 获取 指定位置的 图片目录
     * @param position
     * @return
     */
    public PhotoDirectory getDirectory(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the directory's int hashCode widened to long, so directories with equal hash
        // codes get equal ids.
        return directories.get(position).hashCode();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_directory, parent, false);
            holder = new DirectoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) convertView.getTag();
        }
        holder.bind(directories.get(position));
        return convertView;
    }

    // 绑定 图片目录
    private class DirectoryViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        /**
         * The view lookups run once per inflated row, and the results are kept for every later
         * bind of that row.
         */
        public DirectoryViewHolder(View rootView) {
            coverView = (ImageView) rootView.findViewById(R.id.iv_dir_cover);
            nameView = (TextView) rootView.findViewById(R.id.tv_dir_name);
            countView = (TextView) rootView.findViewById(R.id.tv_dir_count);
        }
        public void bind(PhotoDirectory directory) {
            // 所在的 Activity 正在关闭时不再绑定
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                // The cover path is given a file URI prefix so the image loader reads it from
                // local storage. A context that is not an Activity always binds.
                ImageLoader.getInstance().displayImage("file://"+directory.getCoverPath(),coverView);
                nameView.setText(directory.getName());
                // Fills a formatted string resource with the size of the directory's photo list.
                countView.setText(context.getString(R.string.picker_image_count, directory.getPhotos().size()));
            }
        }
    }


}
