/*
 * Runs on each animation frame: copies the animated thumb position into the switch, recolours by
 * how far along the thumb is, and redraws.
 */
package com.telnelix.yucitest.view;

import android.animation.ValueAnimator;

/**
 * Moves the switch's thumb with its animation and blends the colours to match.
 */
class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    SlideSwitchUpdateListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values (ValueAnimator.ofInt); any other type throws
        // ClassCastException.
        slideSwitch.sliderX = (Integer) animation.getAnimatedValue();
        // Fraction of the full travel: 30 of 60 pixels gives 0.5.
        slideSwitch.updateColors((float) slideSwitch.sliderX / slideSwitch.maxX);
        slideSwitch.refresh();
    }
}
