/*
 * Backs a three-column grid of product images, each with a delete button. Cell size is derived
 * from the screen width read in the constructor. A tap on a cell's delete button goes through an
 * ImageDeleteListener to the OnItemDeleteListener set by setDeleteListener. When hasAddButton is
 * true, the last path is an add tile loaded from drawables with its delete button hidden, and
 * earlier paths are local files. Local-file loads report back to this adapter as its
 * ImageLoadingListener, and a failed load is passed on to the OnLoadListener if one is set.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.DensityUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ProductImageAdapter extends BaseAdapter implements View.OnClickListener, ImageLoadingListener {

	private  Context context;
	private WindowManager windowManager;
	private DisplayMetrics metrics;
	private List<String> imagePaths;
	private boolean hasAddButton;
	//监听
	OnItemDeleteListener deleteListener;
	public ProductImageAdapter(Context context,List<String> imagePaths,boolean hasAddButton){
		this.context = context;
		this.imagePaths = imagePaths;
		// Screen metrics are read once, so cell size follows the width at construction time.
		metrics = new DisplayMetrics();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.hasAddButton = hasAddButton;
	}
	
	@Override
	public int getCount() {
		// With hasAddButton the add tile counts as an item, so its entry must already be the last
		// element of the list.
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String imagePath = imagePaths.get(position);
		ImageHolder holder = null;
		if(convertView == null){
			holder  = new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_product, null);
			// Cell side is the screen width minus six 10dp gaps, split three ways. For example, a
			// 1080px-wide screen where 10dp is 30px gives (1080 - 180) / 3 = 300px square.
			int width =(metrics.widthPixels - DensityUtil.dip2px(context, 10) * 6) / 3;
	        convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
	        holder.imageView = (ImageView) convertView.findViewById(R.id.pic_iv);
	        holder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete_iv);
	        convertView.setTag(holder);
		}else{
			holder = (ImageHolder) convertView.getTag();
		}
		// A new listener on each bind, so a recycled delete button reports the path at its current
		// position.
		holder.deleteButton.setOnClickListener(new ImageDeleteListener(this, imagePath));
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //判断数据
        if(!hasAddButton){
        	//直接显示图片
        	ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position), holder.imageView, this);
        }else{
        	// getCount() - 1 is the last index; with 4 paths, positions 0 to 2 are images and 3 is
        	// the add tile.
        	if(position < getCount() - 1){
        		//显示删除按钮
                holder.deleteButton.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position), holder.imageView, this);
        	}else{
        		//显示添加按钮
        		ImageLoader.getInstance().displayImage("drawable://" + imagePaths.get(position), holder.imageView);
        		holder.deleteButton.setVisibility(View.GONE);
        	}
        }
		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

    @Override
	public void onLoadingStarted(String imageUri, View view) {
    }

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failure is reported as onLoadComplete(true); the other loading callbacks do nothing.
		// Add-tile loads pass no listener, so they never reach this method.
		if(loadListener != null){
			loadListener.onLoadComplete(true);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
		
	}
	static class ImageHolder{
		ImageView imageView;
		ImageButton deleteButton;
	}
	 /**
	  * Receives the path of the image whose delete button was tapped.
	  */
	 public interface OnItemDeleteListener {
	        void onItemDelete(String itemPath);
	    }



	public void setDeleteListener(OnItemDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	 public void setLoadListener(OnLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	private OnLoadListener loadListener;

    /**
     * Called only from onLoadingFailed, and always with true.
     */
    public interface OnLoadListener{
       void onLoadComplete(boolean complete);
    }




}
