package com.telnelix.yucitest.activity.healthservice.electronicmedical;

/**
 * Runnable wrapper that calls the superclass's refreshList on the activity when it runs.
 */
class RefreshRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    RefreshRunnable(ElectronicMedicalRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperRefreshList(activity);
    }
}
