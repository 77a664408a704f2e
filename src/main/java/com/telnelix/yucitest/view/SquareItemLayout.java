/*
 * A RelativeLayout that is always square. It takes its width from the width spec, then measures
 * its children with an EXACTLY spec of that width for both dimensions.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
	public SquareItemLayout(Context context) {
		super(context);
	}

	public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		// Reusing the width-based spec for the height discards the incoming height spec.
		int spec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(spec, spec);
	}
}
