package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import java.io.Serializable;

/**
 * One trigger of an alarm, stored as one row per reminder time and repeat day. alarmId links back
 * to AlarmInfo.alarmId. triggerTime is in epoch milliseconds, with seconds zeroed.
 */
public class AlarmSchedule implements Serializable {

    private String repeatDays;

    private long triggerTime;

    private long alarmId;

    private int status;

    /**
     * @return the repeatDays
     */
    public String getRepeatDays() {
        return repeatDays;
    }

    /**
     * @param repeatDays the repeatDays to set
     */
    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    /**
     * @return the triggerTime
     */
    public long getTriggerTime() {
        return triggerTime;
    }

    /**
     * @param triggerTime the triggerTime to set
     */
    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    /**
     * @return the alarmId
     */
    public long getAlarmId() {
        return alarmId;
    }

    /**
     * @param alarmId the alarmId to set
     */
    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
