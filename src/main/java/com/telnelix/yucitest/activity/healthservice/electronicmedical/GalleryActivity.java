/*
 * Shows a full-screen preview of the pending picked photos, with one PhotoView page per bitmap in
 * the static BitmapUtils.pendingTasks list, paged by a ViewPagerFixed starting at the "ID" extra.
 * GalleryPageChangeListener keeps currentPage in step with the shown page. In modify mode the
 * delete button removes that index from both pendingTasks and pageViews, so the two lists must
 * stay aligned. The send button shows the pending count against ActivityStack.limit. onCreate also
 * loads the image buckets into the static selectedImages and flattens them into allImages.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.util.ActivityStack;
import com.telnelix.yucitest.util.BitmapUtils;
import com.telnelix.yucitest.util.ImageManager;
import com.telnelix.yucitest.util.Photo;
import com.telnelix.yucitest.util.PhotoGroup;
import com.telnelix.yucitest.util.PhotoView;
import com.telnelix.yucitest.util.ResourceHelper;
import com.telnelix.yucitest.util.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GalleryActivity extends BaseActivity {

	private Intent intent;
	private ArrayList<Photo> allImages;
	private ImageManager imageManager;
	/**
	 * Static, so it is shared by every instance and replaced on each onCreate.
	 */
	public static List<PhotoGroup> selectedImages;
	private boolean isModifyMode = false;
	private ViewPagerFixed viewPager;
	private Button sendButton;
	
	/**
	 * Index of the page on screen; only GalleryPageChangeListener updates it after it starts at 0,
	 * and the delete handler removes this index.
	 */
	int currentPage=0;
	/**
	 * Stays null until addPageView runs, so with no pending tasks the adapter gets null and
	 * reports a count of 0.
	 */
	private ArrayList<View> pageViews = null;
	/** The adapter. */
	private GalleryPagerAdapter pagerAdapter;
	
	private ViewPager.OnPageChangeListener pageChangeListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId("plugin_camera_gallery"));
		ActivityStack.activities.add(this);
		
		sendButton = (Button) findViewById(ResourceHelper.getViewId("send_button"));
		sendButton.setOnClickListener(new FinishClickListener());
		
		pageChangeListener = new GalleryPageChangeListener(this);
		
		intent = getIntent();
		intent.getExtras();
		isModifyMode = intent.getBooleanExtra("modify", false);
		setCenterTitleRes(R.string.preview);
		setLeftButton(0, R.drawable.back, new BackClickListener());
		// The delete button exists only in modify mode; the delete handler is reachable only then.
		if (isModifyMode) {
			setRightButton(R.string.picker_delete, 0, new DeleteClickListener());
		}
		// This must come after sendButton is looked up, since updateSendButton writes to it.
		updateSendButton();
		
		viewPager = (ViewPagerFixed) findViewById(ResourceHelper.getViewId("gallery01"));
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		// Pages are built in pendingTasks order, so page i shows pendingTasks entry i, which the
		// delete handler relies on.
		for(int i =0;i<BitmapUtils.pendingTasks.size();i++){
			addPageView(BitmapUtils.pendingTasks.get(i).getBitmap());
		}
		pagerAdapter = new GalleryPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(this.getResources().getDimensionPixelOffset(
				ResourceHelper.getDimenId("ui_10_dip")));
		// Defaults to the first page when no "ID" extra is given.
		int id = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);
		
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		selectedImages = imageManager.getImagesBucketList(false);
		allImages = new ArrayList<Photo>();
		// Merges every bucket's photos into one flat list, bucket by bucket in order.
		for (int i = 0; i < selectedImages.size(); i++) {
			allImages.addAll(selectedImages.get(i).photos);
		}
	}

	/**
	 * Adds a full-screen page showing the given bitmap.
	 * 
	 * @param bitmap
	 *            the bitmap to show
	 */
	private void addPageView(Bitmap bitmap) {
		// Created on first use, so pageViews is only non-null once at least one page exists.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		PhotoView imageView = new PhotoView(this);

		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		
		imageView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(imageView);
	}

	
	public void updateSendButton() {
		// With 3 pending and a limit of 9, the label becomes the "finish" string followed by
		// (3/9); with none pending the text is left as is and the button is only disabled and
		// greyed.
		int count = BitmapUtils.pendingTasks.size();
		if (count > 0) {
			sendButton.setText(ResourceHelper.getString("finish") + "("
					+ BitmapUtils.pendingTasks.size() + "/"+ ActivityStack.limit+")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
			
		}
	}

	class GalleryPagerAdapter extends PagerAdapter {
		private ArrayList<View> views;
		private int count;


		public GalleryPagerAdapter(ArrayList<View> views) {
			this.views = views;
		    // The count is cached, so setViews must be called after the list changes, because
		    // getCount reads this cached value.
		    count = views == null ? 0 : views.size();
		   
		}

		public void setViews(ArrayList<View> views) {
			this.views = views;
		    count = views == null ? 0 : views.size();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged,
			// which the delete path needs after a page is removed.
			return POSITION_NONE;
		}

		/**
		 * position % count keeps the index inside the view list; with 3 views, position 5 maps to
		 * view 2.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(views.get(position % count));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Adding a view that already has a parent throws IllegalStateException; it is
			// swallowed here and the same view is still returned.
			try {
				((ViewPagerFixed) container).addView(
						views.get(position % count), 0);

			} catch (Exception e) {
				// ignored
			}
			return views.get(position % count);
		}

	}

	private class BackClickListener implements View.OnClickListener {
		public void onClick(android.view.View v) {
              finish();
		}
	}
	
	private class DeleteClickListener implements View.OnClickListener {
		public void onClick(android.view.View v) {	
              // Deleting the last page clears pendingTasks, resets sampleSize to 0, updates the
              // label, broadcasts "data.broadcast.action" and closes the screen.
              if(pageViews.size()==1){
            	  BitmapUtils.pendingTasks.clear();
            	  BitmapUtils.sampleSize=0;
            	  sendButton.setText(ResourceHelper.getString("finish") + "("
      					+ BitmapUtils.pendingTasks.size() + "/"+ ActivityStack.limit+")");
            	  Intent it= new Intent("data.broadcast.action");  
            	  sendBroadcast(it); 
            	  finish();
                }else{
                	// pendingTasks and pageViews both lose the entry at currentPage, keeping page
                	// index and task index aligned.
                	BitmapUtils.pendingTasks.remove(currentPage);
                	BitmapUtils.sampleSize--;
				    // The pages are detached first so the adapter can add them again when it
				    // rebuilds.
				    viewPager.removeAllViews();
				    new AlbumActivity().refreshData();
				    pageViews.remove(currentPage);
				    pagerAdapter.setViews(pageViews);
				    sendButton.setText(ResourceHelper.getString("finish") + "("
							+ BitmapUtils.pendingTasks.size() + "/"+ ActivityStack.limit+")");
				    // This runs after setViews has updated the count; together with POSITION_NONE
				    // it re-instantiates the remaining pages.
				    pagerAdapter.notifyDataSetChanged();
                }
		}
	}
	
	private class FinishClickListener implements View.OnClickListener {
		public void onClick(android.view.View v) {
				// Only closes the screen; pendingTasks keep their current contents.
				finish();
		}
	}
	
	
	
	

}
