package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import animation.CountdownTimer;

class RegisterCountdownTickListener implements CountdownTimer.CountdownTickListener {
        private final RegisterActivity activity;

        RegisterCountdownTickListener(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTick(CountdownTimer timer) {
            activity.countdown = (Integer) timer.getValue();
            activity.getCodeButton.setText(activity.countdown + "");
            if (activity.countdown < 60) {
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
            }
        }
    }
