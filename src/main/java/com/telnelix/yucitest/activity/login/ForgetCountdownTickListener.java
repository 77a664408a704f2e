/*
 * Per-frame listener for the forget-password countdown animator; it copies the animated integer
 * into activity.codeCountdown and shows it as the code button's label.
 */
package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import com.nineoldandroids.animation.ValueAnimator;

class ForgetCountdownTickListener implements ValueAnimator.AnimatorUpdateListener
{
    private final ForgetActivity activity;

    ForgetCountdownTickListener(ForgetActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator timer)
    {
        activity.codeCountdown = (Integer)timer.getAnimatedValue();
        activity.getCodeButton.setText(activity.codeCountdown + "");
        // The first frame yields 60, so the button stays enabled until the value first drops below
        // 60. From then on, every frame disables it and turns it gray.
        if(activity.codeCountdown < 60)
        {
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
						}

					}
				}
