/*
 * Opens the query list screen and waits for a result under request code 100.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.person.QueryListActivity_;

class QueryListClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    QueryListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The bundle carries the fixed id YUCITEST and a from flag of 1.
        Bundle bundle = new Bundle();
        bundle.putString("id", "YUCITEST");
        bundle.putInt("from", 1);
        this.fragment.startActivityForResultWithBundle(QueryListActivity_.class, 100, new Bundle[]{bundle});
    }
}
