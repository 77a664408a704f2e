/*
 * Opens the settings screen for a logged-in user. For a user whose stored id is empty, it opens
 * login with request code 100.
 */
package app.home;

import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.person.PerSetActivity_;

class SettingClickListener implements View.OnClickListener {
    final PersonFragment owner;

    SettingClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The id is read again on every click and stored on the fragment.
        owner.userId = owner.prefs.getString("userId", "");
        if (owner.userId.equals("")) {
            owner.startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else {
            owner.startActivityWithBundle(PerSetActivity_.class);
        }
    }
}
