/*
 * Page-change listener that only records the selected page index in the gallery's currentPage,
 * which the delete handler uses as the index to remove; scroll callbacks do nothing.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity g) {
		super();
		activity = g;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}
}
