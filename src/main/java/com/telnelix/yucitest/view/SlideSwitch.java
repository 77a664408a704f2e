/*
 * A custom on/off switch view that draws an "off" background, an "on" color layer whose alpha
 * follows the thumb, a thumb, and two text labels. The constructor reads colors, texts, the
 * initial checked state and the shape from styled attributes. Each measure pass runs initLayout,
 * which sets the thumb range and parks the thumb according to checked. While dragging,
 * onTouchEvent moves the thumb and calls updateColors to blend the overlay and label colors, and
 * on release it calls animateTo. setChecked snaps to a state, redraws and notifies the listener,
 * and the checked flag is saved in a Bundle.
 */
package com.telnelix.yucitest.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideSwitch extends View {

	public interface OnCheckedChangeListener {
		void onCheckedChanged2(boolean checked);
	}

	private static final int DEFAULT_ON_COLOR = Color.parseColor("#ff00ee00");
	private static final int DEFAULT_SLIDE_COLOR = Color
			.parseColor("#ffa7a7a7");
	private static final int DEFAULT_THUMB_COLOR = Color
			.parseColor("#ffffffff");
	private static final int DEFAULT_OFF_TEXT_COLOR = Color
			.parseColor("#ff999999");

	/**
	 * Thumb position when the current drag began. It is reset by initLayout and on ACTION_UP, and
	 * drag offsets are added to it.
	 */
	int startX = 2;
	/**
	 * Pixel range for the thumb's left edge. sliderX is the current position and always stays
	 * within minX..maxX.
	 */
	int minX, maxX, sliderX;
	/**
	 * Alpha from 0 to 255 of the on-color layer drawn over the off background: 0 when unchecked,
	 * 0xff when checked, and proportional in between while dragging.
	 */
	private int overlayAlpha;

	/**
	 * leftTextColor and rightTextColor are the label colors currently drawn, blended between
	 * onTextColor and offTextColor.
	 */
	private int offBgColor, onBgColor, sliderColor, leftTextColor,
			rightTextColor, onTextColor, offTextColor;
	private String onText, offText;
	boolean checked;
	private int shapeType;

	private int downX, moveX;
	private int deltaX = 0;
	private boolean slideable = true;

	OnCheckedChangeListener listener = null;
	private Paint paint = new Paint();
	private Rect bounds;
	private Rect sliderRect;
	private RectF boundsF;
	private RectF sliderRectF;

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.telnelix.yucitest.ResourceIds.Styleable.slideswitch);

		// Each attribute is read by index in the same way: a resource reference is resolved
		// through Resources, otherwise a literal color is read with a default. Index 0 falls back
		// to gray.
		int offBgResId = typedArray.getResourceId(0, 0);
		offBgColor = offBgResId > 0 ?
				typedArray.getResources().getColor(offBgResId) :
				typedArray.getColor(0, Color.GRAY);

		int onBgResId = typedArray.getResourceId(1, 0);
		onBgColor = onBgResId > 0 ? typedArray.getResources().getColor(onBgResId)
				: typedArray.getColor(1, DEFAULT_ON_COLOR);

		int sliderBgResId = typedArray.getResourceId(2, 0);
		sliderColor = sliderBgResId > 0 ? typedArray.getResources().getColor(
				sliderBgResId) : typedArray.getColor(2,
				DEFAULT_SLIDE_COLOR);

		int onTextColorResId = typedArray.getResourceId(3, 0);
		onTextColor = onTextColorResId > 0 ? typedArray.getResources()
				.getColor(onTextColorResId) : typedArray.getColor(3,
				DEFAULT_THUMB_COLOR);

		int offTextColorResId = typedArray.getResourceId(4, 0);
		offTextColor = offTextColorResId > 0 ? typedArray.getResources().getColor(
				offTextColorResId) : typedArray.getColor(4, DEFAULT_OFF_TEXT_COLOR);

		int onTextResId = typedArray.getResourceId(5, 0);
		CharSequence onTextString = onTextResId > 0 ? typedArray.getResources()
				.getText(onTextResId) : typedArray.getString(5);
		// Missing text becomes an empty string, so onDraw never passes null to drawText.
		onText = onTextString == null ? "" : onTextString.toString();

		int offTextResId = typedArray.getResourceId(6, 0);
		CharSequence offTextString = offTextResId > 0 ? typedArray
				.getResources().getText(offTextResId) : typedArray.getString(6);
		offText = offTextString == null ? "" : offTextString.toString();

		checked = typedArray.getBoolean(7, false);
		// Unchecked puts the on color on the left label and checked swaps them. This matches what
		// updateColors yields at step 0 and step 1.
		if (!checked) {
			leftTextColor = onTextColor;
			rightTextColor = offTextColor;
		} else {
			leftTextColor = offTextColor;
			rightTextColor = onTextColor;
		}
		// Shape 1, the default, draws square corners with a thumb half the view wide. Any other
		// value draws a pill with a square thumb.
		shapeType = typedArray.getInt(8, 1);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// initLayout needs the measured size, so it runs after super.onMeasure. It also allocates
		// the rects that onDraw uses.
		initLayout();
	}

	public void initLayout() {
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();

		boundsF = new RectF();
		sliderRectF = new RectF();
		sliderRect = new Rect();

		bounds = new Rect(0, 0, width, height);

		minX = 2;
		if (shapeType == 1) {
			// Example with width 100 and height 40: shape 1 gives maxX 50 and a thumb spanning
			// 50..98. The pill gives maxX 100-40+4-2 = 62 and a thumb spanning 62..98. Both leave
			// a 2 px inset on the right.
			maxX = (width) / 2;
		} else {
			maxX = (width - height + 4) - 2;
		}
		if (checked) {
			sliderX = maxX;
			overlayAlpha = 0xff;
		} else {
			sliderX = minX;
			overlayAlpha = 0x00;
		}
		// Syncing startX means the next drag starts from the thumb's resting place.
		startX = sliderX;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shapeType == 1) {
			// The background is drawn twice, first fully in the off color and then in the on color
			// at overlayAlpha. setAlpha must follow setColor because setColor resets the alpha.
			paint.setColor(offBgColor);
			canvas.drawRect(bounds, paint);
			paint.setColor(onBgColor);
			paint.setAlpha(overlayAlpha);
			canvas.drawRect(bounds, paint);
			sliderRect.set(sliderX, 2, sliderX + getMeasuredWidth() / 2 - 2,
					getMeasuredHeight() - 2);
			paint.setColor(sliderColor);
			canvas.drawRect(sliderRect, paint);
		} else {
			// The radius is half the height minus 2, and the thumb is inset 2 px on every side.
			// For a height of 40 that gives radius 18 and a 36x36 thumb.
			int radius = (bounds.height() / 2) - 2;
			paint.setColor(offBgColor);
			boundsF.set(bounds);
			canvas.drawRoundRect(boundsF, radius, radius, paint);
			paint.setColor(onBgColor);
			paint.setAlpha(overlayAlpha);
			canvas.drawRoundRect(boundsF, radius, radius, paint);
			sliderRect.set(sliderX, 2, sliderX + bounds.height() - 4,
					bounds.height() - 2);
			sliderRectF.set(sliderRect);
			paint.setColor(sliderColor);
			canvas.drawRoundRect(sliderRectF, radius, radius, paint);
		}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(leftTextColor);
		// Text is half the view height. The baseline subtracts half of top plus bottom (top is
		// negative) to center the glyphs vertically. The left label is centered at (h-4)/2 and the
		// right one the same distance from the right edge.
		paint.setTextSize(bounds.height() / 2);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int baseline1x = (bounds.height() - 4) / 2;
		int baseline1y = bounds.height() / 2 - (fontMetrics.top + fontMetrics.bottom) / 2;
		canvas.drawText(onText, baseline1x, baseline1y, paint);

		paint.setColor(rightTextColor);
		paint.setTextSize(bounds.height() / 2);
		int baseline2x = bounds.width() - (bounds.height() - 4) / 2;
		int baseline2y = bounds.height() / 2 - (fontMetrics.top + fontMetrics.bottom) / 2;
		canvas.drawText(offText, baseline2x, baseline2y, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag;
		if (!slideable) {
			return super.onTouchEvent(event);
		}
		switch (MotionEventCompat.getActionMasked(event)) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			// The press position is stored in raw screen coordinates, and every move and up offset
			// is measured from it.
			downX = (int) event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = (int) event.getRawX();
			deltaX = moveX - downX;
			// The candidate position is the start plus the finger travel, clamped to the range.
			// Example: startX 2, maxX 62, a move of 80 gives 82, which is clamped to 62.
			int check = deltaX + startX;

			if (check > maxX) {
				check = maxX;
			}
			if (check < minX) {
				check = minX;
			}

			if (check >= minX && check <= maxX) {
				// Progress is check/maxX; for example check 31 with maxX 62 gives 0.5, so alpha is
				// 127 and the labels are half blended. At minX the step is only near 0 (2/62).
				sliderX = check;
				// getX() 和getRawX() 的区别就是当控件发生移动的时候，getX()是相对于当前控件的左上角，而getRawX()是相对于整个屏幕的左上角。
				float step = ((float) check) / maxX;
				Log.i("moveToDest", "step" + step);
				updateColors(step);
				refresh();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Total travel under 3 px counts as a tap and flips the target. Otherwise the thumb
			// must be past maxX/2 to land checked; for example sliderX 40 with maxX 62 gives
			// checked.
			int s = (int) (event.getRawX() - downX);
			startX = sliderX;
			boolean targetChecked = startX > maxX / 2;
			if (Math.abs(s) < 3) {
				targetChecked = !targetChecked;
			}
			animateTo(targetChecked);

			break;
		}
		// Returning true while slideable consumes the gesture, so MOVE and UP keep arriving here.
		flag = true;
		return flag;
	}

	final void refresh() {
		// invalidate is only valid on the main thread, so other threads use postInvalidate.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	public void animateTo(boolean isChecked) {
		// The thumb animates from where it is to the end for the target over 500 ms. The two
		// listener objects receive this view, and the second one also receives the target state.
		ValueAnimator animator = ValueAnimator.ofInt(sliderX, isChecked ? maxX
				: minX);
		animator.setDuration(500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
		animator.addUpdateListener(new SlideSwitchUpdateListener(this));
		animator.addListener(new SlideSwitchAnimatorListener(this, isChecked));
	}

	public void setChecked(boolean checked) {
		// initLayout snaps the thumb and overlay without animation. The listener fires on every
		// call, even when the state does not change.
		this.checked = checked;
		initLayout();

		refresh();
		if (listener != null) {
			listener.onCheckedChanged2(checked);
		}
	}

	public void setShapeType(int type) {
		// The draw branch switches immediately, but maxX for the new shape is only recomputed by
		// the next initLayout.
		this.shapeType = type;
	}

	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
	}


	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;

			// Only the checked flag is restored, under the same keys onSaveInstanceState writes.
			// The thumb follows it at the next initLayout.
			checked = bundle.getBoolean("isOpen");
			Parcelable superState = bundle.getParcelable("instanceState");

			super.onRestoreInstanceState(superState);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		Bundle bundle = new Bundle();

		// The superclass state is wrapped in the Bundle next to checked, and
		// onRestoreInstanceState unwraps it from the same keys.
		bundle.putParcelable("instanceState", state);
		bundle.putBoolean("isOpen", this.checked);

		return bundle;
	}

	void updateColors(float step) {
		// The label colors are blended linearly. Example at step 0.5 with a red channel of 255 on
		// and 153 off: the delta is 102*0.5 = 51, so left is 204 and right is 204. Color.rgb makes
		// both labels opaque.
		overlayAlpha = (int) (step * 0xff);

		int currentR = Color.red(onTextColor);
		int currentG = Color.green(onTextColor);
		int currentB = Color.blue(onTextColor);

		int nextR = Color.red(offTextColor);
		int nextG = Color.green(offTextColor);
		int nextB = Color.blue(offTextColor);

		int deltaR = currentR - nextR;
		int deltaG = currentG - nextG;
		int deltaB = currentB - nextB;

		deltaR = (int) (step * deltaR);
		deltaG = (int) (step * deltaG);
		deltaB = (int) (step * deltaB);

		leftTextColor = Color.rgb(Color.red(onTextColor) - deltaR,
				Color.green(onTextColor) - deltaG,
				Color.blue(onTextColor) - deltaB);

		rightTextColor = Color.rgb(Color.red(offTextColor) + deltaR,
				Color.green(offTextColor) + deltaG,
				Color.blue(offTextColor) + deltaB);
	}
}
