/*
 * On click, returns the trimmed note text to the calling activity under the "leaveWords" key with
 * RESULT_OK, then closes the screen.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LeaveWordsSubmitClickListener implements View.OnClickListener {

    final LeaveWordsActivity activity;

    LeaveWordsSubmitClickListener(LeaveWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("leaveWords", activity.noteEdit.getText().toString().trim());
        intent.putExtras(bundle);
        // setResult is called before finish() so that the result intent is delivered to the caller
        // when the activity closes.
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }
}
