/*
 * Wraps ViewPager so that paging by swipe can be switched off: while disableScroll is true, both
 * touch hooks return false without calling the pager's handlers. It starts disabled, so
 * setDisableScroll(false) must be called before swiping works.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AgainstSlideViewPager extends ViewPager {

	private boolean disableScroll = true;   //true,viewpager不可滑动

	public AgainstSlideViewPager(Context context) {
		super(context);
	}
	public AgainstSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisableScroll(boolean disable){
		disableScroll = disable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here keeps touches with the child pages instead of letting the pager
		// take the drag.
		return disableScroll ? false : super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return disableScroll ? false : super.onTouchEvent(ev);
	}
}
