/*
 * Finishes a SlideSwitch animation toward one side. Once the animation is over, it writes the
 * target state into the switch, keeps the thumb's position and calls the listener with that state.
 */
package com.telnelix.yucitest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the thumb has reached an end: records the new state and tells the listener.
 */
class SlideSwitchAnimatorListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
    final boolean isChecked;

    SlideSwitchAnimatorListener(SlideSwitch slideSwitch, boolean isChecked) {
        this.slideSwitch = slideSwitch;
        this.isChecked = isChecked;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // checked changes only here, after the thumb arrives, and not when the animation starts.
        slideSwitch.checked = isChecked;
        // The thumb's resting position becomes startX.
        slideSwitch.startX = slideSwitch.sliderX;
        if (slideSwitch.listener != null) {
            slideSwitch.listener.onCheckedChanged2(isChecked);
        }
    }
}
