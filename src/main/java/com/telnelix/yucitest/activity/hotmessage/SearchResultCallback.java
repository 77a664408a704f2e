/*
 * Receives the search response, hands its detail list to the activity for display and ends the
 * refresh indicator.
 */
package com.telnelix.yucitest.activity.hotmessage;

import com.telnelix.yucitest.mode.InformationPageItem;
import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;

import com.squareup.okhttp.Request;

import java.util.List;

class SearchResultCallback extends ResponseCallback<ResponBean<List<InformationPageItem>>> {

    final HealthNewsSearchActivity activity;

    SearchResultCallback(HealthNewsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        activity.stopRefreshing();
    }

    @Override
    public void onSuccess(ResponBean<List<InformationPageItem>> response) {
        if (response != null) {
            List<InformationPageItem> results = response.getDetail();
            activity.showResults(results);

        }
        // Runs whether or not the response is null, so the indicator always stops after a success.
        activity.stopRefreshing();
    }
}
