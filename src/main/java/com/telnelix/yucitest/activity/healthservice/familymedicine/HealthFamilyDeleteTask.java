package com.telnelix.yucitest.activity.healthservice.familymedicine;

/**
 * Carries the delete result note and row index into the superclass's onDeleteResult when run.
 */
class HealthFamilyDeleteTask implements Runnable {
	final HealthFamilyActivity_ activity;
    final String message;
	final int index;
	HealthFamilyDeleteTask(HealthFamilyActivity_ paramHealthFamilyActivity_,String paramString,int paramInt) {
		activity=paramHealthFamilyActivity_;
		message=paramString;
		index=paramInt;
	}
	@Override
	public void run() {
		HealthFamilyActivity_.callSuperOnDeleteResult(activity, message, index);
	}
}
