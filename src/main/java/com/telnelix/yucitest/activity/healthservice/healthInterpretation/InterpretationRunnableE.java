/*
 * Holds an activity and a laboratory-result bean and delays passing them to
 * InterpretationOfLaboratoryTestResultActivity_.superShowLiverFunction until run is called. The
 * call happens on whatever thread executes this object.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;

class InterpretationRunnableE implements Runnable {
    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final InterpretationOfLaboratoryBean bean;

    InterpretationRunnableE(InterpretationOfLaboratoryTestResultActivity_ activity, InterpretationOfLaboratoryBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.superShowLiverFunction(this.activity, this.bean);
    }
}
