/*
 * Forwards a click on the name view to the owning person fragment's handleClick, which dispatches
 * on view id.
 */
package app.home;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final PersonFragmentWithViews owner;

    LoginClickListener(PersonFragmentWithViews owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick(v);
    }
}
