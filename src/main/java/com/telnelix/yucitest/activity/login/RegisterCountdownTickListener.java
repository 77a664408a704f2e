/*
 * Per-frame listener for the registration countdown; it stores the animated integer in
 * activity.countdown and shows it as the code button's label.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import com.nineoldandroids.animation.ValueAnimator;

class RegisterCountdownTickListener implements ValueAnimator.AnimatorUpdateListener {
        private final RegisterActivity activity;

        RegisterCountdownTickListener(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator timer) {
            activity.countdown = (Integer) timer.getAnimatedValue();
            activity.getCodeButton.setText(activity.countdown + "");
            // The opening frame is 60 and leaves the button enabled. From the first value below 60
            // onward, each frame disables the button and paints it gray.
            if (activity.countdown < 60) {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
            }
        }
    }
