/*
 * Runnable that holds an activity plus the prescription and name lists and, when run, hands all
 * three to the static PrescriptionActivity_.superShowPrescription, letting the display be
 * deferred.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import java.util.List;

class PrescriptionShowTask implements Runnable {
	final PrescriptionActivity_ activity;
	final List preList;
	final List nameList;

	PrescriptionShowTask(PrescriptionActivity_ prescriptionActivity_,
			List preList, List nameList) {
		this.activity = prescriptionActivity_;
		this.preList = preList;
		this.nameList = nameList;
	}

	@Override
	public void run() {
		PrescriptionActivity_.superShowPrescription(activity, preList, nameList);
	}

}
