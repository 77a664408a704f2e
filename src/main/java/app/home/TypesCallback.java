/*
 * Handles the category list for the home fragment. A status of "SD0001" with a non-empty list
 * builds its category buttons, and an empty list shows a failure toast.
 */
package app.home;

import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

class TypesCallback extends ResponseCallback<ResponseBean<List<InformationType>>> {
    final HomeFragment outer;

    TypesCallback(HomeFragment outer) {
        this.outer = outer;
    }

    /**
     * A failed request leaves the screen unchanged, as does any status other than "SD0001".
     */
    @Override
    public void onFailure(Request request, Exception error) {
    }

    @Override
    public void onSuccess(ResponseBean<List<InformationType>> bean) {
        if (bean.getStatus().equals("SD0001")) {
            List<InformationType> informationTypes = bean.getDetail();
            if (informationTypes != null && informationTypes.size() > 0) {
                outer.setupCategoryButtons((ArrayList) informationTypes);
            } else {
                outer.postToast("加载失败");
            }
        }
    }
}
