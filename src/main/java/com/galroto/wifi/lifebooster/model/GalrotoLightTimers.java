/*
 * Holds four lists of WorkTypeEntity schedules for a light device: general timers, storm, sunset
 * and sunrise, each with a getter and a setter. All four start null until set. toString builds its
 * text by reflection over the fields through Apache Commons Lang's ToStringBuilder, so a new field
 * shows up in the output without any change to the method.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GalrotoLightTimers {

    /**
     * Null until setTimers is called; the getter returns whatever was last set, including null.
     */
    private List<WorkTypeEntity> timers;

    private List<WorkTypeEntity> storm;

    private List<WorkTypeEntity> sunset;

    private List<WorkTypeEntity> sunrise;

    public List<WorkTypeEntity> getTimers() {
        return timers;
    }

    public void setTimers(List<WorkTypeEntity> timers) {
        this.timers = new ArrayList<>();
        this.timers = timers;
    }

    public List<WorkTypeEntity> getStorm() {
        return storm;
    }

    public void setStorm(List<WorkTypeEntity> storm) {
        this.storm = new ArrayList<>();
        this.storm = storm;
    }

    public List<WorkTypeEntity> getSunset() {
        return sunset;
    }

    public void setSunset(List<WorkTypeEntity> sunset) {
        this.sunset = new ArrayList<>();
        this.sunset = sunset;
    }

    public List<WorkTypeEntity> getSunrise() {
        return sunrise;
    }

    public void setSunrise(List<WorkTypeEntity> sunrise) {
        this.sunrise = new ArrayList<>();
        this.sunrise = sunrise;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
