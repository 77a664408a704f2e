package com.telnelix.yucitest.activity.healthservice.electronicmedical;

/**
 * Runnable wrapper that calls the superclass's finishRefresh on the activity when it runs.
 */
class ReloadRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    ReloadRunnable(ElectronicMedicalRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperFinishRefresh(activity);
    }
}
