/*
 * Forwards a click to the owning person fragment's handleClick, which chooses the action from the
 * clicked view's id.
 */
package app.home;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final PersonFragmentWithViews owner;

    AvatarClickListener(PersonFragmentWithViews owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick(v);
    }
}
