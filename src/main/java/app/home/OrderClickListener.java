/*
 * Opens the order list when a user id is stored in preferences. Otherwise it starts login with
 * request code 100.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.person.MyOrderActivity_;

class OrderClickListener implements View.OnClickListener {
    final PersonFragment owner;

    OrderClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The id is read again on every click, so a login or logout since the screen was shown
        // takes effect. It is also stored on the fragment.
        owner.userId = owner.prefs.getString("userId", "");
        if (TextUtils.isEmpty(owner.userId)) {
            owner.startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else {
            owner.startActivityWithBundle(MyOrderActivity_.class);
        }
    }
}
