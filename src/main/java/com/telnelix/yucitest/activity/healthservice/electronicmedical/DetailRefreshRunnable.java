/*
 * Runnable whose run calls refreshUserOrder on the detail activity it was built with, so that call
 * can be posted as a task.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

class DetailRefreshRunnable implements Runnable {

	final ElectronicMedicalRecordDetailActivity_ activity;

	DetailRefreshRunnable(ElectronicMedicalRecordDetailActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshUserOrder();
	}

}
