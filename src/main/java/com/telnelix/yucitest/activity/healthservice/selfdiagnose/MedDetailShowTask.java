/*
 * Runnable that captures an activity and a detail object and, when run, passes both to the static
 * MedDetailActivity_.superShowMedDetail, so the display can be posted to run later.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import com.telnelix.yucitest.mode.MedDetailData;

class MedDetailShowTask implements Runnable {

	final MedDetailActivity_ activity;
	final MedDetailData data;
	
	MedDetailShowTask(MedDetailActivity_ medDetailActivity_,
			MedDetailData data) {
		this.activity = medDetailActivity_;
		this.data = data;
	}

	@Override
	public void run() {
		MedDetailActivity_.superShowMedDetail(activity, data);
	}

}
