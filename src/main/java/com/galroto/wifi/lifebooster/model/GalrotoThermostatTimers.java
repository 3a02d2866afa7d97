/*
 * Holds schedule data for a thermostat: lists of time-based and cyclic WorkTypeEntity entries,
 * plus single entries for a first and a second mode. The setters store the references they are
 * given, and every field is null until set. toString lists all four fields and relies on the
 * toString of the lists and entities.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.List;

public class GalrotoThermostatTimers {

    private List<WorkTypeEntity> time;

    private List<WorkTypeEntity> cyclic;

    /**
     * A single entry rather than a list, unlike time and cyclic.
     */
    private WorkTypeEntity firstMode;

    private WorkTypeEntity secondMode;

    public List<WorkTypeEntity> getTime() {
        return time;
    }

    public void setTime(List<WorkTypeEntity> time) {
        this.time = time;
    }

    public List<WorkTypeEntity> getCyclic() {
        return cyclic;
    }

    public void setCyclic(List<WorkTypeEntity> cyclic) {
        this.cyclic = cyclic;
    }

    public WorkTypeEntity getFirstMode() {
        return firstMode;
    }

    public void setFirstMode(WorkTypeEntity firstMode) {
        this.firstMode = firstMode;
    }

    public WorkTypeEntity getSecondMode() {
        return secondMode;
    }

    public void setSecondMode(WorkTypeEntity secondMode) {
        this.secondMode = secondMode;
    }

    /**
     * Written out by hand, so a new field has to be added here to appear in the output.
     */
    @Override
    public String toString() {
        return "GalrotoThermostatTimers{" +
                "time=" + time +
                ", cyclic=" + cyclic +
                ", firstMode=" + firstMode +
                ", secondMode=" + secondMode +
                '}';
    }
}
