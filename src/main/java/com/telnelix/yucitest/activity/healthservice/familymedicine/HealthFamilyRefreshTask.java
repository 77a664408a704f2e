package com.telnelix.yucitest.activity.healthservice.familymedicine;

/**
 * Wraps the superclass's releaseRefresh as a Runnable so it can be posted or scheduled.
 */
class HealthFamilyRefreshTask implements Runnable {
	final HealthFamilyActivity_ activity;
	HealthFamilyRefreshTask(HealthFamilyActivity_ paramHealthFamilyActivity_) {
		activity=paramHealthFamilyActivity_;
	}
	@Override
	public void run() {
		HealthFamilyActivity_.callSuperReleaseRefresh(activity);
	}
}
