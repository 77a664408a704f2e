/*
 * Runnable that hands the ElectronicMedicalRecordlBean fixed at construction to the detail
 * activity's loadBeanSuccess when run, so each loaded bean needs its own instance.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;

class DetailBeanRunnable implements Runnable {

	final ElectronicMedicalRecordDetailActivity_ activity;
	final ElectronicMedicalRecordlBean bean;

	DetailBeanRunnable(ElectronicMedicalRecordDetailActivity_ activity, ElectronicMedicalRecordlBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void run() {
		activity.loadBeanSuccess(bean);
	}

}
