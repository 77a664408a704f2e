/*
 * Fills the detail screen's fields from the record stored under the "result" key of the message's
 * data Bundle. It then hands the record's picture list to the activity to load.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlPicBean;

import java.util.List;

class DetailLoadHandler extends Handler {

    final ElectronicMedicalRecordDetailActivity activity;

    DetailLoadHandler(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        ElectronicMedicalRecordlBean recordlBean = (ElectronicMedicalRecordlBean)
                data.getSerializable("result");
        activity.nameEdit.setText(recordlBean.getPatientname());
        activity.ageEdit.setText(recordlBean.getAge());
        // Only "F" and "M" change the sex view, and any other value leaves its existing text.
        if (recordlBean.getSex().equals("F")) {
            activity.sexView.setText("女");
        } else if (recordlBean.getSex().equals("M")) {
            activity.sexView.setText("男");
        }
        activity.dateView.setText(recordlBean.getVisitingTimestr());
        activity.sectionEdit.setText(recordlBean.getDepartment());
        activity.basicConditionEdit.setText(recordlBean.getIllness());
        activity.diagnosticEdit.setText(recordlBean.getMessage());

        // The picture list is passed on without any check for null or empty.
        List<ElectronicMedicalRecordlPicBean> picbeanlist = recordlBean.getPiclist();

        activity.loadPictures(picbeanlist);
    }
}
