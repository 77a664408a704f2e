/*
 * Opens the news tab activity with the category list and the position of the clicked button among
 * the home fragment's top buttons.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.hotmessage.NewsTabsFragmentActivity_;

import java.util.ArrayList;

class OpenNewsClickListener implements View.OnClickListener {
    final HomeFragment outer;
    final ArrayList list;

    OpenNewsClickListener(HomeFragment outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // indexOf gives the clicked view's place in topButtons: the third button yields 2, and a
        // view not in the list yields -1.
        bundle.putInt("position",
                outer.topButtons.indexOf(v));
        bundle.putSerializable("informationTypeList",
                list);
        outer
                .startActivityWithBundle(
                        NewsTabsFragmentActivity_.class,
                        bundle);
    }
}
