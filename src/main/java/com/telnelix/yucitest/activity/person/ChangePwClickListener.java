/*
 * Checks the old and new password fields when clicked and calls the submit step only if both pass
 * the checks.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.widget.Toast;

class ChangePwClickListener implements View.OnClickListener {

    final ChangePwActivity activity;

    ChangePwClickListener(ChangePwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If either field is empty, control goes to the final else and shows the same
        // password-length hint.
        if (!activity.newPasswordEt.getText().toString().equals("")
                && !activity.oldPasswordEt.getText().toString().equals("")) {
            // Only a lower bound is checked here: each field needs at least 8 characters, so 7
            // characters in either field shows the hint.
            if (activity.newPasswordEt.getText().toString().length() < 8
                    || activity.oldPasswordEt.getText().toString().length() < 8) {
                Toast.makeText(activity, "请输入8到16位的字母和数字密码", Toast.LENGTH_SHORT).show();
            } else if (activity.newPasswordEt.getText().toString().equals(activity.oldPasswordEt.getText().toString())) {
                Toast.makeText(activity, "新密码不能与原密码相同", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when both fields have at least 8 characters and differ.
                ChangePwActivity.callSubmitPasswordChange(activity);
            }
        } else {
            Toast.makeText(activity, "请输入8到16位的字母和数字密码", Toast.LENGTH_SHORT).show();
        }
    }

}
