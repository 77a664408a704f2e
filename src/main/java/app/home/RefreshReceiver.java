/*
 * On a "REFRESHDATE" broadcast, reloads the "ZHSQ" preferences into the person fragment and
 * redraws its name and avatar.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final PersonFragment owner;

    RefreshReceiver(PersonFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 登录信息刷新
        if (intent.getAction().equals("REFRESHDATE")) {
            // Getting the preferences again here also covers a broadcast that arrives before
            // initViews has set prefs.
            owner.prefs = owner.getActivity().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
            owner.refreshUserInfo();
        }
    }
}
