/*
 * Builds an age picker as one vertical layout: a white title row above a frame holding an
 * AgeScrollBar with an image drawn over it. The constructor creates every child view and wires the
 * scroll bar's onAgeChanged callback. That callback updates the tip and the "岁" label and stores
 * the new value in the age field. getAge then returns that value and saves it as the shared
 * default for later pickers.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;

/**
 * 年龄选择器
 */
public class AgeHorizontalSelectView extends LinearLayout{
    private AgeScrollBar ageScrollBar;
    /**
     * Overwritten in the constructor by AgeTipUpdater.defaultAge, so 25 is never the value a
     * caller sees.
     */
    int age = 25;
    public AgeHorizontalSelectView(Context context) {
        this(context, null);
    }

    /**
     * defStyleAttr is ignored; this builds the same view as the two-argument constructor.
     */
    public AgeHorizontalSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Builds a title row with the label, a floating tip and the current age above an AgeScrollBar
     * covered by an image. The starting age is read from AgeTipUpdater.defaultAge.
     */
    public AgeHorizontalSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        age = AgeTipUpdater.defaultAge;
        //标题布局
        LinearLayout ll_title = new LinearLayout(getContext());
        ll_title.setBackgroundColor(Color.WHITE);
        ll_title.setOrientation(LinearLayout.HORIZONTAL);
        addView(ll_title,0);

        // lp sizes the tip to its text, and wlp gives the title and the age label weight 1 each,
        // so they split the space left over and the tip sits between them.
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams wlp = new LayoutParams(0,LayoutParams.MATCH_PARENT,1);
        int padding =  getResources().getDimensionPixelOffset(R.dimen.age_text_padding);

        TextView titleText = new TextView(getContext());
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.age_text_size));
        titleText.setGravity(Gravity.LEFT);
        titleText.setPadding(padding, padding, 0, padding);
        titleText.setText("年龄");

        final TextView ageTipText = new TextView(getContext());
        ageTipText.setTextColor(Color.BLACK);
        ageTipText.setGravity(Gravity.CENTER);
        ageTipText.setBackgroundResource(R.drawable.patient_profile_age_tip_bg);
        // INVISIBLE rather than GONE keeps the tip's slot in the row, so the layout does not shift
        // when the first change shows it.
        ageTipText.setVisibility(View.INVISIBLE);
        ageTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.age_text_size));

        final TextView realAgeText = new TextView(getContext());
        realAgeText.setTextColor(Color.BLACK);
        realAgeText.setGravity(Gravity.RIGHT);
        realAgeText.setPadding(0, padding, padding, padding);
        realAgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.age_text_size));
        realAgeText.setText(String.valueOf(age)+"岁");

        ll_title.addView(titleText,wlp);
        ll_title.addView(ageTipText,lp);
        ll_title.addView(realAgeText,wlp);

        //年龄选择栏
        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageView img = new ImageView(getContext());
        img.setBackgroundResource(R.drawable.patient_profile_age_bg);
        // The scroll bar receives the starting age and scrolls to it on its first measure.
        ageScrollBar = new AgeScrollBar(getContext(),age);
        ageScrollBar.setHorizontalScrollBarEnabled(false);
        frameLayout.addView(ageScrollBar);
        // Added after the scroll bar, so the image is drawn on top of the numbers.
        frameLayout.addView(img);
        addView(frameLayout);

        ageScrollBar.setOnAgeSelectListener(new AgeScrollBar.AgeSelectListener() {
            @Override
            public void onAgeSettled(int age) {

            }

            @Override
            public void onAgeChanged(int age1) {
                ageTipText.setText(String.valueOf(age1));
                realAgeText.setText(String.valueOf(age1)+"岁");
                age = age1;
                if(!ageTipText.isShown()){
                    ageTipText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Writes the current age back to AgeTipUpdater.defaultAge, so views built later start from
     * it. Only calling getAge stores it.
     */
    public int getAge() {
        AgeTipUpdater.defaultAge = age;
        return age;
    }
}
