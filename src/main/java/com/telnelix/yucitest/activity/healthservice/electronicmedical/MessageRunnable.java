package com.telnelix.yucitest.activity.healthservice.electronicmedical;

/**
 * Runnable that makes the given message the activity's title text when run.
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
        activity.setTitleText(message);
    }
}
