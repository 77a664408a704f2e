/*
 * Shows a swipeable full-screen pager over image URLs passed in the intent, opening at a chosen
 * index. initPager reads IMAGES and IMAGE_POSITION, gives the URLs and path to ImagePagerAdapter
 * and jumps to the start page. The subclass fills pager and path before calling it.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import comment.list.ImagePagerAdapter;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

public class ImagePagerActivity extends BaseActivity {
	ViewPager pager;
	
	DisplayImageOptions imageLoader;
	
	String path = "";

	void initPager() {
		Bundle bundle = getIntent().getExtras();
		// The extras bundle and the IMAGES array must be present; the start index defaults to 0.
		String[] imageUrls = bundle.getStringArray("IMAGES");
		int pagerPosition = bundle.getInt("IMAGE_POSITION", 0);

		imageLoader = new DisplayImageOptions.Builder().showStubImage(R.drawable.back)
				.showImageForEmptyUri(R.drawable.back).cacheInMemory().cacheOnDisc()
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		pager.setAdapter(new ImagePagerAdapter(this,imageUrls, path));
		// The page is selected after the adapter is set, so the index refers to the new pages.
		pager.setCurrentItem(pagerPosition);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The visible page index is stored under STATE_POSITION.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
}
