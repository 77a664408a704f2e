/*
 * On every global layout pass, reapplies the banner strip offset from the scroll view's current
 * scroll position.
 */
package app.home;

import android.view.ViewTreeObserver;

class ScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ProductFragment f;

	ScrollListener(ProductFragment f2) {
		f = f2;
	}

	@Override
	public void onGlobalLayout() {
		f.onScroll(f.scrollView.getScrollY());
	}

}
