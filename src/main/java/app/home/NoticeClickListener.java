/*
 * Opens the announcement detail screen for the latest announcement in the response that created
 * this listener.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.homeservice.NoticeDetailsActivity_;
import com.telnelix.yucitest.mode.Advertisement;
import com.telnelix.yucitest.mode.ResponseBean;

class NoticeClickListener implements View.OnClickListener {
    final AdvertisementCallback parent;
    final ResponseBean bean;

    NoticeClickListener(AdvertisementCallback parent, ResponseBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The untyped bean's detail is cast to Advertisement. The announcement id is passed under
        // the key "id", which the detail screen receives in its bundle.
        bundle.putString("id", ((Advertisement) this.bean.getDetail()).getLastAnnounce().getAnnounce_id());
        this.parent.fragment.startActivityWithBundle(NoticeDetailsActivity_.class, new Bundle[]{bundle});
    }
}
