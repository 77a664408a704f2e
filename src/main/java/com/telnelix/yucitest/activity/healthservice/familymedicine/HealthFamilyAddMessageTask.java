package com.telnelix.yucitest.activity.healthservice.familymedicine;

/**
 * Delivers a save result note to the superclass's onSaveResult when run, for example after being posted.
 */
class HealthFamilyAddMessageTask implements Runnable {
	final HealthFamilyAddActivity_ activity;
	final String message;
	HealthFamilyAddMessageTask(HealthFamilyAddActivity_ paramHealthFamilyAddActivity_,String paramString) {
		activity=paramHealthFamilyAddActivity_;
		message=paramString;
	}
	@Override
	public void run() {
		HealthFamilyAddActivity_.callSuperOnSaveResult(activity, message);
	}
}
