/*
 * When the registration countdown animator ends, this returns the code button to its idle state:
 * default label, enabled, red background and red text. That reverses the gray, disabled look that
 * RegisterCountdownTickListener applies.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

class RegisterCountdownFinishListener extends AnimatorListenerAdapter {
        private final RegisterActivity activity;

        RegisterCountdownFinishListener(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator event) {
            activity.getCodeButton.setText("获取验证码");
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_red);
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.red));
        }
    }
