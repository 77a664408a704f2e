/*
 * Holds an activity and a laboratory-result bean and delays passing them to
 * InterpretationOfLaboratoryTestResultActivity_.superShowStoolRoutine until run is called. The
 * call happens on whatever thread executes this object.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;

class InterpretationRunnableC implements Runnable {
    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final InterpretationOfLaboratoryBean bean;

    InterpretationRunnableC(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.superShowStoolRoutine(this.activity, this.bean);
    }
}
