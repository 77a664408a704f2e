package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Checkable;
import android.widget.TextView;

import com.telnelix.yucitest.R;

/**
 * 标签按钮
 */
public class TagButton extends TextView implements Checkable {
    /**
     * Checkable TextView that toggles on click and shows state_checked through its drawable state.
     */
    private boolean checked;
    private boolean notifying;
    private TagCheckedChangeListener onCheckedChangeListener;
    private TagCheckedChangeListener onCheckedChangeWidgetListener;
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * 2 (the default) builds a rounded outline in code. 3 and any other value use drawable
     * resources.
     */
    private int style = 2;

//    通过代码来new一个控件
    public TagButton(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot leaves room for the state_checked entry that mergeDrawableStates adds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Change the checked state of this button
     *
     * @param checked The new checked state
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
//            该方法会回调onCreateDrawableState()
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (notifying) {
                // A nested call made from a listener still updates the field and drawable state,
                // but sends no further callbacks.
                return;
            }
            notifying = true;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, this.checked);
            }
            if (onCheckedChangeWidgetListener != null) {
                onCheckedChangeWidgetListener.onCheckedChanged(this,
                        this.checked);
            }
            notifying = false;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        /* When clicked, toggle the state */
        toggle();
        // The state flips before super.performClick, so a click listener already sees the new
        // state.
        return super.performClick();
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param listener
     *            the callback to call on checked state change
     */
    void setOnCheckedChangeWidgetListener(TagCheckedChangeListener listener) {
        onCheckedChangeWidgetListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The background is rebuilt after every measure because its corner radius depends on the
        // measured height. Checked and pressed share one outline. The empty state set matches
        // anything, so it must be added last.
        if (style == 2) {
            GradientDrawable pressedDrawable = createTagDrawable(R.color.tag_pressed);
            GradientDrawable normalDrawable = createTagDrawable(R.color.gray);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
            bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            bg.addState(new int[]{}, normalDrawable);
            setBackgroundDrawable(bg);
        } else if (style == 3) {
            setBackgroundResource(R.drawable.btn_drug_attr_selector);
        } else {
            setBackgroundResource(R.drawable.checkable_background);
        }
    }

    private GradientDrawable createTagDrawable(int stokeColorId) {
        int strokeWidth = (int) getResources().getDimensionPixelSize(R.dimen.tag_btn_width);
        // Half the height gives pill-shaped ends. Height 40 gives radius 20.
        int radius = getMeasuredHeight() / 2;
        int stokeColor = getResources().getColor(stokeColorId);
        int bgColor = getResources().getColor(R.color.white);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, stokeColor);
        return drawable;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        // Forces onMeasure, which replaces the background for the new style.
        requestLayout();
    }

    /**
     * Interface definition for a callback to be invoked when the checked state
     * of a tag button changed.
     */
    public static interface TagCheckedChangeListener {
        /**
         * Called when the checked state of a tag button has changed.
         *
         *@param v
         *            The tag button whose state has changed.
         *@param checked
         *            The new checked state of the button.
         */
        void onCheckedChanged(TagButton v, boolean checked);
    }
}
