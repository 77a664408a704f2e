/*
 * When the empty layout is tapped, starts the news category request again.
 */
package app.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NewsTabsFragment owner;

    RetryClickListener(NewsTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadCategories();
    }
}
