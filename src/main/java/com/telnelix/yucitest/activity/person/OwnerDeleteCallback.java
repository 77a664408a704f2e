/*
 * Processes the reply to deleting an owner's house. On SD0001 it shows a success toast and writes
 * the returned isPerfect flag into the ZHSQ shared preferences. When that flag is "NO", it also
 * nulls the stored village, house, plate and tenement names and ids. It then commits, marks that a
 * refresh broadcast is needed and restarts the owner list refresh. Other statuses and request
 * failures only show a toast.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnelix.yucitest.mode.PropritorUser;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.squareup.okhttp.Request;

class OwnerDeleteCallback extends ResponseCallback<ResponseBean<PropritorUser>> {
    final OwnerApproveActivity activity;

    OwnerDeleteCallback(OwnerApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<PropritorUser> response) {
        if (response.getStatus().equals("SD0001")) {
            activity.postToast("删除成功");
            SharedPreferences preferences = activity.context.getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // getDetail() and getIsPerfect() are dereferenced without checks, so a success reply
            // must carry both.
            editor.putString("isPerfect", response.getDetail().getIsPerfect());
            if (response.getDetail().getIsPerfect().equals("NO")) {
                editor.putString("villageId", null);
                editor.putString("villageName", null);
                editor.putString("houseName", null);
                editor.putString("houseId", null);

                editor.putString("plateName", null);
                editor.putString("plateId", null);

                editor.putString("tenementName", null);
                editor.putString("tenementId", null);
            }
            // commit writes synchronously, so the cleared values are stored before the owner list
            // refresh starts.
            editor.commit();
            activity.needRefreshBroadcast = true;
            activity.ownerRefreshView.startRefreshing();
        } else {
            activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        activity.postToast("删除失败，请稍后再试");
    }
}
