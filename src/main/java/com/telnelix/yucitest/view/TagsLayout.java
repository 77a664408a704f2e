/*
 * A flow layout that places children left to right and wraps to a new row when the next child
 * would cross the right padding. onMeasure and onLayout repeat the same row rule, so positions
 * agree with the measured height. addTags creates one TagButton per bean and keeps the bean as its
 * tag. getCheckedItems and setCheckedItems map between checked buttons and beans through that tag,
 * casting every child to TagButton. onLayout also gives each visible child a click listener that
 * carries its index.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.SymDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */
public class TagsLayout extends ViewGroup {
    /**
     * These are pixel gaps between tags and between rows, 5 px by default. The setters do not
     * request a new layout.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    public TagItemClickListener itemClickListener;

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
    }

    public void setOnItemClickListener(TagItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, com.telnelix.yucitest.ResourceIds.Styleable.TagsLayout);
        try {
            // Attribute index 0 is horizontal and 1 is vertical. The finally block recycles the
            // array even if reading fails.
            horizontalSpacing = array.getDimensionPixelSize(0, 5);
            verticalSpacing = array.getDimensionPixelSize(1, 5);
        } finally {
            array.recycle();
        }
    }

    /**
     * 测量子视图，按行排列，超出宽度时换行。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // With EXACTLY or AT_MOST this is the spec size. With UNSPECIFIED it is 0, so the wrap
        // test is true for every child and each child, including the first, starts a new row.
        int specWidth = resolveSize(0, widthMeasureSpec);
        int maxHeight = 0;
        int childCount = getChildCount();
        int x = paddingLeft;
        int y = paddingTop;
        // Example: width 200, padding 10, spacing 5, three children 80x30. The first fits
        // (100<=200) and x becomes 95. The second fits (185) and x becomes 180. The third gives
        // 270>200, so it wraps to x=10, y=10+30+5=45, and the measured height is 75.
        for (int index = 0; index < childCount; ++index) {
            final View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams layoutParams = child.getLayoutParams();
//            先使子view根据自身特性及父容器对其的宽高约束对自己进行辅助测量
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, layoutParams.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, layoutParams.height);
//            获取子view只需要的宽和高
            child.measure(childWidthSpec, childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // maxHeight is updated before the wrap test, so a wrapping child's height is already
            // included when the row step is added.
            maxHeight = Math.max(childHeight, maxHeight);

            if (x + childWidth + paddingRight > specWidth) { //换行，maxHeight重置为当前子view的高度
                x = paddingLeft;
                y = y + maxHeight + verticalSpacing;
                maxHeight = childHeight;
            }
            x = x + (childWidth + horizontalSpacing);  //每加一个子view，宽度也跟着增加
        }
        // Width is the resolved spec width. Height is the top of the last row plus that row's
        // tallest child, with no bottom padding added.
        setMeasuredDimension(specWidth, y + maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This uses the width actually assigned and the same wrap rule as onMeasure, so the rows
        // match the measured height.
        int specWidth = right - left;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int childCount = getChildCount();
        int x = paddingLeft;
        int y = paddingTop;
        int maxHeight = 0;

        for (int index = 0; index < childCount; ++index) {
            final View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // A new listener is made on every layout pass. Its index counts GONE children, because
            // it comes from the loop over all children.
            child.setOnClickListener(new TagClickListener(this, child, index));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            maxHeight = Math.max(childHeight, maxHeight);  // maxHeight不能清零

            if (x + childWidth + paddingRight > specWidth) { //需要换行，maxHeight清零,准备增加新高H
                x = paddingLeft;
                y = y + maxHeight + verticalSpacing;
                maxHeight = childHeight;
            }
            // Children sit at the top of their row and are not vertically centered within it.
            child.layout(x, y, x + childWidth, y + childHeight);
            x = x + childWidth + horizontalSpacing;
        }
    }


    /**
     * 添加该条目的标签
     */
    public void addTags(List<SymDetailBean> module, int style) {
        for (SymDetailBean bean : module) {
            TagButton view = new TagButton(getContext());
            view.setStyle(style);
            view.setTextSize(14);
            view.setTextColor(getResources().getColorStateList(R.color.checkable_text_color));
            view.setText(bean.getName());
            // The bean is kept as the view's tag, and getCheckedItems and setCheckedItems read it
            // back from there.
            view.setTag(bean);
            // Vertical padding is half the horizontal padding. The style passed to setStyle picks
            // the button's background.
            int p = (int) getResources().getDimensionPixelSize(R.dimen.tag_btn_padding);
            view.setPadding(p, p / 2, p, p / 2);
            addView(view);
        }
    }

    /**
     * 返回选中的标签按钮上的数据bean
     */
    public List<SymDetailBean> getCheckedItems() {
        // The result holds the beans of checked buttons in child order, and it is empty when none
        // are checked.
        List list = new ArrayList();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagButton view = (TagButton) getChildAt(i);
            if (view.isChecked()) {
                list.add((SymDetailBean) view.getTag());
            }
        }
        return list;
    }

    public void setCheckedItems(List<SymDetailBean> keyList) {
        // Tags match on equal getKEY_NO values. This only checks buttons and never clears others.
        // Each key scans all children, and setChecked fires the button's listeners when its state
        // changes.
        for (SymDetailBean key : keyList) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                TagButton view = (TagButton) getChildAt(i);
                if (((SymDetailBean) view.getTag()).getKEY_NO().equals(key.getKEY_NO())) {
                    view.setChecked(true);
                }
            }
        }
    }

    public static interface TagItemClickListener {
        void onItemClick(View v, int position);
    }
}
