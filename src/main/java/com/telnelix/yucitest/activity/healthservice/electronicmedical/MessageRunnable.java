package com.telnelix.yucitest.activity.healthservice.electronicmedical;

/**
 * Runnable that hands the given message to the superclass's setTitleText when run.
 */
class MessageRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;
    final String message;

    MessageRunnable(ElectronicMedicalRecordActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperSetTitleText(activity, message);
    }
}
