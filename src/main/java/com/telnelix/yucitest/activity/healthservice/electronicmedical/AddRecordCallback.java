/*
 * Handles the server reply to adding a record. A failed request is only logged and shows nothing
 * to the user. Any reply shows a toast, and a successful one also closes the detail screen with a
 * result.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import com.telnelix.yucitest.mode.ResponBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class AddRecordCallback extends ResponseCallback<ResponBean> {

    final ElectronicMedicalRecordDetailActivity activity;

    AddRecordCallback(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponBean response) {
        int result = response.getResult();
        String resultNote = response.getResultNote();
        // Both checks must hold. A zero code with any other note, even one that differs only in
        // letter case, shows the server-error toast.
        if (result == 0 && resultNote.equals("Success!")) {
            activity.postToast("添加成功");
            activity.finishWithResult();
        } else {
            activity.postToast("服务器数据异常");
        }
    }
}
