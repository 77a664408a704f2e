/*
 * Background task that runs the detail activity's loadBeanInBackground for the request id captured
 * at construction. Any Throwable goes to the thread's default uncaught-exception handler rather
 * than out of execute, and the first three constructor arguments go unchanged to
 * BackgroundExecutor.Task.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import org.androidannotations.api.BackgroundExecutor;

class DetailTask extends BackgroundExecutor.Task {

	final ElectronicMedicalRecordDetailActivity_ activity;
	final int requestId;

	DetailTask(ElectronicMedicalRecordDetailActivity_ activity, String s, int i, String s1, int j) {
		super(s, i, s1);
		this.activity = activity;
		requestId = j;
	}

	@Override
	public void execute() {
		try {
			activity.loadBeanInBackground(requestId);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable);
		}
	}

}
