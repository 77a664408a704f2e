package com.telnelix.yucitest.activity.healthservice.familymedicine;

import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;

/**
 * Holds one bean captured at construction and hands it to the superclass's fillForm when run.
 */
class HealthFamilyAddBeanTask implements Runnable {
	final HealthFamilyAddActivity_ activity;
	final FamilyMedicineChestPageListBean bean;
	HealthFamilyAddBeanTask(HealthFamilyAddActivity_ paramHealthFamilyAddActivity_,FamilyMedicineChestPageListBean paramChestPageListBean) {
		activity=paramHealthFamilyAddActivity_;
		bean=paramChestPageListBean;
	}
	@Override
	public void run() {
	    HealthFamilyAddActivity_.callSuperFillForm(activity, bean);
	}
}
