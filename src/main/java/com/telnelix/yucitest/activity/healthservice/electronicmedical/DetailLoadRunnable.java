/*
 * Runnable that passes the message fixed at construction to the detail activity's showLoadFailure
 * when run.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

class DetailLoadRunnable implements Runnable {

	final ElectronicMedicalRecordDetailActivity_ activity;
	final String message;

	DetailLoadRunnable(ElectronicMedicalRecordDetailActivity_ activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	@Override
	public void run() {
		activity.showLoadFailure(message);
	}

}
