/*
 * Background task that runs the detail activity's loadListInBackground on the captured list.
 * Anything thrown, errors included, goes to the thread's default uncaught-exception handler
 * instead of escaping execute. The first three constructor arguments go unchanged to
 * BackgroundExecutor.Task.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import java.util.List;
import org.androidannotations.api.BackgroundExecutor;

class DetailListTask extends BackgroundExecutor.Task {

	final ElectronicMedicalRecordDetailActivity_ activity;
	final List items;

	DetailListTask(ElectronicMedicalRecordDetailActivity_ activity, String s, int i, String s1,
			List list) {
		super(s, i, s1);
		this.activity = activity;
		items = list;
	}

	@Override
	public void execute() {
		try {
			activity.loadListInBackground(items);
		} catch (Throwable throwable1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable1);
		}
	}

}
