/*
 * Handles the village lookup response. On status SD0001 it shows the first community's name and
 * saves its id in the fragment and in preferences under village_Id. It then starts the
 * advertisement load for that id. Failures are ignored.
 */
package app.home;

import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.view.DialogHost;

import com.squareup.okhttp.Request;

import java.util.List;

class VillageCallback extends ResponseCallback<ResponseBean<List<Community>>> {
    final HomeFragment fragment;
    final DialogHost dialog;

    VillageCallback(HomeFragment fragment, DialogHost dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Request req, Exception e) {
    }

    @Override
    public void onSuccess(ResponseBean<List<Community>> bean) {
        if (bean.getStatus().equals("SD0001")) {
            List<Community> comList = bean.getDetail();
            // A missing or empty list clears the village name and returns, so no id is saved and
            // no advertisement request is sent.
            if (comList == null || comList.size() <= 0) {
                this.fragment.villageNameText.setText("");
                return;
            }
            // Only the first community is used, even when more are returned.
            this.fragment.villageNameText.setText(comList.get(0).getVillageName());
            this.fragment.villageId = comList.get(0).getId();
            PreferencesHelper.saveString(this.fragment.getActivity(), "village_Id", this.fragment.villageId);
            this.fragment.loadAdvertisements(this.fragment.villageId, this.dialog, null);
        }
    }
}
