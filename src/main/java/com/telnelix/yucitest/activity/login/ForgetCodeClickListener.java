/*
 * Click handler for the forget screen's code button. It copies the phone field into
 * activity.phone, shows a toast when that text is empty, and otherwise requests a code.
 */
package com.telnelix.yucitest.activity.login;

import android.view.View;
import android.widget.Toast;

class ForgetCodeClickListener implements View.OnClickListener
{
    private final ForgetActivity activity;

    ForgetCodeClickListener(ForgetActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        activity.phone = activity.phoneEdit.getText().toString();
        if(activity.phone.equals(""))
        {
            Toast.makeText(activity, "请输入手机号码" , Toast.LENGTH_SHORT).show();
        } else
        {
            activity.sendVerificationCode();
        }
    }
}
