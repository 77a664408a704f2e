/*
 * Holds one medication reminder and is Serializable so it can travel as the "alarm" Intent extra
 * between screens and broadcasts. Times and repeat days are kept as comma-separated strings, and
 * the two array getters split them on demand.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import java.io.Serializable;

/**
 * 用药信息
 */
public class AlarmInfo implements Serializable {
    /**
     * SetAlarmByUser sets this from System.currentTimeMillis() on create and on edit, and the
     * reminder's clock rows are looked up by it.
     */
    private long alarmId;
    private String name;
    private String backup;
    private String drugName;
    /**
     * Comma-separated "hour:minute" entries such as "08:00,20:00"; SetAlarmByUser splits each
     * entry on ":" to set the trigger hour and minute.
     */
    private String times;
    private String repeatDays;
    private String startDate;
    private boolean enabled;

    public AlarmInfo() {
        super();
    }

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns null rather than an empty array when times is null or empty; String.split drops
     * trailing empty entries, so "08:00," gives one element.
     */
    public String[] getTimeArray() {
        return times == null || times.length() == 0 ? null : times.split(",");
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String[] getRepeatDayArray() {
        return repeatDays == null || repeatDays.length() == 0 ? null : repeatDays.split(",");
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
