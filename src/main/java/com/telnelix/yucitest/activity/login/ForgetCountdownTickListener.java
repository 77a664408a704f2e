package com.telnelix.yucitest.activity.login;

import com.telnelix.yucitest.R;

import animation.CountdownTimer;

class ForgetCountdownTickListener implements CountdownTimer.CountdownTickListener
{
    private final ForgetActivity activity;

    ForgetCountdownTickListener(ForgetActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onTick(CountdownTimer timer)
    {
        activity.codeCountdown = (Integer)timer.getValue();
        activity.getCodeButton.setText(activity.codeCountdown + "");
        if(activity.codeCountdown < 60)
        {
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
						}

					}
				}
