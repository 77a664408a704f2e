/*
 * Copies the feedback text into the activity's content field and calls submitAdvice only when that
 * text is non-empty. Otherwise it shows a toast saying the content cannot be empty.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

class UserAdviceSubmitListener implements View.OnClickListener {
    
    final UserAdviceActivity activity;

    UserAdviceSubmitListener(UserAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.content = this.activity.et_content.getText().toString();
        // Only an exactly empty string is rejected. Text made of spaces is submitted.
        if (this.activity.content.equals("")) {
            this.activity.postToast("提交内容不能为空！");
        } else {
            this.activity.submitAdvice();
        }
        
    }
}
