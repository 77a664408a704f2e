/*
 * Opens the news tab activity at position 0, passing the home fragment's category list under
 * "informationTypeList".
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.hotmessage.NewsTabsFragmentActivity_;

import java.util.ArrayList;

class OpenAllNewsClickListener implements View.OnClickListener {
    final HomeFragment outer;
    final ArrayList list;

    OpenAllNewsClickListener(HomeFragment outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Always selects the first tab, whichever view was clicked.
        bundle.putInt("position", 0);
        bundle.putSerializable("informationTypeList",
                list);
        outer
                .startActivityWithBundle(
                        NewsTabsFragmentActivity_.class,
                        bundle);
    }
}
