/*
 * Handles the reply to an illness-detail network request for an IllDetailActivity. On success it
 * reads the response's detail object, stores its content list in the activity's contentList field,
 * and passes that list, the name list as titles and the section string to showIllDetail. On
 * failure it only logs the exception under the "zdTag" tag.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.IllDetailAndTreatmentBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class IllDetailCallback extends ResponseCallback<ResponseBean<IllDetailAndTreatmentBean>> {
    final IllDetailActivity activity;

    IllDetailCallback(IllDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onFailure(Request netRequest, Exception e) {
        Logger.error("zdTag",e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<IllDetailAndTreatmentBean> detailDataResponseBean) {
        IllDetailAndTreatmentBean illDetail = detailDataResponseBean.getDetail();
        List<String>  title = illDetail.getNameList();
        activity.contentList= illDetail.getContentList();
        String doctorArt = illDetail.getSection();
        activity.showIllDetail(activity.contentList,title,doctorArt);
    }
}
