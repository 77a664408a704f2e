/*
 * Runs an action on the next animation frame on API 16 and later, otherwise after a 16 ms delay.
 */
package com.telnelix.yucitest.util;

import android.os.Build;
import android.view.View;

public class ViewPostUtils {
	public static void postOnAnimation(View view, Runnable action) {
		if (Build.VERSION.SDK_INT >= 16)
			AnimationCompat.postOnAnimation(view, action);
		else
			view.postDelayed(action, 16);
	}
}
