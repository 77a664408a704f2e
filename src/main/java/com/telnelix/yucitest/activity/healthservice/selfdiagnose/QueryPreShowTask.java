/*
 * Runnable that keeps an activity and two lists and, when run, passes them to the static
 * QueryPreDescriptionActivity_.superShowQueryPrescription, so the display can be scheduled as a
 * separate task.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

class QueryPreShowTask implements Runnable {
	final QueryPreDescriptionActivity_ activity;
	final List herList;
	final List fmuList;
	QueryPreShowTask(QueryPreDescriptionActivity_ a,
			List herList, List fmuList) {
		activity = a;
		this.herList = herList;
		this.fmuList = fmuList;
	}
	@Override
	public void run() {
		QueryPreDescriptionActivity_.superShowQueryPrescription(activity, herList, fmuList);
	}
	
}
