/*
 * Fills MyRepairListDetailActivity's text views from a repair detail reply and adjusts the screen
 * by repair status. With status SD0001 it sets the content, repair user, phone, time and remark.
 * Visibility changes only for the three known status values. Other reply statuses show the
 * ErrorMessages text, and request failures are only logged.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;

import com.telnelix.yucitest.mode.RepairDetail;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Village;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;
import com.squareup.okhttp.Request;

class RepairDetailCallback extends
        ResponseCallback<ResponseBean<RepairDetail<Village>>> {
    final MyRepairListDetailActivity activity;

    RepairDetailCallback(MyRepairListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<RepairDetail<Village>> responseBean) {
        // getDetail() is used without a null check, so a success reply must include the detail
        // object.
        if (responseBean.getStatus().equals("SD0001")) {
            activity.statusTv.setText(responseBean.getDetail().getContent());
            activity.repairUserTv.setText(responseBean.getDetail()
                    .getRepairUser());

            activity.repairTelTv.setText(responseBean.getDetail()
                    .getRepairTel());
            activity.repairTimeTv.setText(responseBean.getDetail()
                    .getRepairTime());

            activity.remarkTv.setText(responseBean.getDetail().getRemark());
            // The emptiness check guards the switch, since switching on a null String throws a
            // NullPointerException.
            if (!StringUtils.isEmpty(responseBean.getDetail().getStatus())) {
                // Status values not listed below fall through without changing any view.
                switch (responseBean.getDetail().getStatus()) {
                    // STATUS_WAIT only sets the address text; the content view, photo row and
                    // photo image keep their current visibility.
                    case "STATUS_WAIT":
                        activity.addressTv.setText("未分派");
                        break;
                    case "STATUS_SEND":
                        activity.repairContentTv.setVisibility(View.VISIBLE);
                        activity.addressTv.setText("已分派");
                        break;
                    // STATUS_DONE hides the content view and photo row and shows the photo image,
                    // matching what RepairPrintCallback does after a confirm; the address text is
                    // not set.
                    case "STATUS_DONE":
                        activity.repairContentTv.setVisibility(View.GONE);
                        activity.photoLiner.setVisibility(View.GONE);
                        activity.photoImage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            activity.postToast(ErrorMessages.getMessage(responseBean
                    .getStatus()));
        }
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("Tag", e.toString());
    }
}
