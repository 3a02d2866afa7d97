/*
 * Holds one snapshot of a device's reported state: LED channel levels kept as digit strings,
 * on/off flags for one or two outputs, clock, timer and signal counters, pump readings and the
 * owning DeviceEntity. Values enter only through setters. Getters apply a cap to the LED levels
 * and a default to the auto mode level. toString reflects every field, while toStringUltramax
 * prints a fixed pump-related subset.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class WorkStatusBase {
    private static final String TAG = WorkStatusBase.class.getSimpleName();

    // LED
    private String red = "000";
    /**
     * Each LED channel, red included, keeps the string it was set with, starting as "000". The
     * getters parse it on every call, so a non-numeric value throws NumberFormatException when
     * read, not when set.
     */
    private String blue = "000";
    private String white = "000";

    private String timeZone;
    private String deviceIp;

    private int workingType;
    private int rssi;
    private int deviceTime;
    private int deviceTimersCount;
    private int deviceCyclicCount;
    private int firmwareVersion;
    private int deviceType;
    private DeviceEntity mDeviceEntity;

    private Integer temperature;

    /**
     * Unlike temperature, which stays null until set, workType starts at 0. Calling
     * setWorkType(null) makes getWorkType return null. workingType is a separate int field.
     */
    private Integer workType = 0;


    // turn on/off
    private Boolean isTurnOn = null;
    /**
     * These on/off flags, like isTurnOn above, are Boolean objects that stay null until a setter
     * runs, so callers that unbox them must handle null. isTurnOn and getTurnOn return the same
     * field, and so do the First and Second pairs.
     */
    private Boolean isTurnOnFirst = null;
    private Boolean isTurnOnSecond = null;
    private int actualRpm;
    private int actualPower;
    private int actualFlow;
    private int ultramaxSetRpmValue;

    private Boolean ultramaxFlowType;

    private int ultramaxAutoModeLevel;

    public Boolean isTurnOn() {
        return isTurnOn;
    }

    public Boolean isTurnOnFirst() {
        return isTurnOnFirst;
    }

    public Boolean isTurnOnSecond() {
        return isTurnOnSecond;
    }

    public Integer getWorkType() {
        return workType;
    }

    /**
     * Parses the stored string and caps the value at 200, with no lower bound: "150" gives 150,
     * "250" gives 200 and "-05" gives -5. Blue and white follow the same rule.
     */
    public Integer getRed() {
        return Integer.parseInt(red) <= 200 ? Integer.parseInt(red) : 200;
    }

    public Integer getBlue() {
        return Integer.parseInt(blue) <= 200 ? Integer.parseInt(blue) : 200;
    }

    public Integer getWhite() {
        return Integer.parseInt(white) <= 200 ? Integer.parseInt(white) : 200;
    }

    /**
     * Joins the raw strings without capping or padding. The defaults give "000000000", while
     * "250", "010" and "5" give "2500105", so the width depends on what the setters stored.
     */
    public String getColorsRedBlueWhite() {
        return red + blue + white;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTurnOnSecond(Boolean turnOnSecond) {
        isTurnOnSecond = turnOnSecond;
    }

    public int getActualRpm() {
        return actualRpm;
    }

    public void setActualRpm(int actualRpm) {
        this.actualRpm = actualRpm;
    }

    public int getActualPower() {
        return actualPower;
    }

    public void setActualPower(int actualPower) {
        this.actualPower = actualPower;
    }

    public int getActualFlow() {
        return actualFlow;
    }

    public void setActualFlow(int actualFlow) {
        this.actualFlow = actualFlow;
    }

    /**
     * A stored 0, which is also the initial value, reads as 20. A device that never sent a level
     * and one that sent 0 both report 20, and other values pass through unchanged.
     */
    public int getUltramaxAutoModeLevel() {
        if (ultramaxAutoModeLevel == 0) {
            return 20;
        }
        return ultramaxAutoModeLevel;
    }

    public void setUltramaxAutoModeLevel(int ultramaxAutoModeLevel) {
        this.ultramaxAutoModeLevel = ultramaxAutoModeLevel;
    }

    public int getUltramaxSetRpmValue() {
        return ultramaxSetRpmValue;
    }

    public void setUltramaxSetRpmValue(int ultramaxSetRpmValue) {
        this.ultramaxSetRpmValue = ultramaxSetRpmValue;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setWhite(String white) {
        this.white = white;
    }

    public Boolean getTurnOn() {
        return isTurnOn;
    }

    public void setTurnOn(Boolean turnOn) {
        isTurnOn = turnOn;
    }

    public Boolean getTurnOnFirst() {
        return isTurnOnFirst;
    }

    public void setTurnOnFirst(Boolean turnOnFirst) {
        isTurnOnFirst = turnOnFirst;
    }

    public Boolean getTurnOnSecond() {
        return isTurnOnSecond;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public int getWorkingType() {
        return workingType;
    }

    public void setWorkingType(int workingType) {
        this.workingType = workingType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(int deviceTime) {
        this.deviceTime = deviceTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getDeviceTimersCount() {
        return deviceTimersCount;
    }

    public void setDeviceTimersCount(int deviceTimersCount) {
        this.deviceTimersCount = deviceTimersCount;
    }

    public int getDeviceCyclicCount() {
        return deviceCyclicCount;
    }

    public void setDeviceCyclicCount(int deviceCyclicCount) {
        this.deviceCyclicCount = deviceCyclicCount;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public Boolean getUltramaxFlowType() {
        return ultramaxFlowType;
    }

    public void setUltramaxFlowType(Boolean ultramaxFlowType) {
        this.ultramaxFlowType = ultramaxFlowType;
    }

    public DeviceEntity getDeviceEntity() {
        return mDeviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        mDeviceEntity = deviceEntity;
    }

    @Override
    public String toString() {
        // Uses commons-lang3 reflection over every field of this object, including mDeviceEntity
        // through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Prints raw fields, so ultramaxAutoModeLevel shows 0 here where getUltramaxAutoModeLevel
     * returns 20. LED, clock and device entity fields are left out.
     */
    public String toStringUltramax() {
        return "WorkStatusBase{" +
                "deviceType=" + deviceType +
                ", isTurnOn=" + isTurnOn +
                ", workingType=" + workingType +
                ", workType=" + workType +
                ", actualRpm=" + actualRpm +
                ", actualPower=" + actualPower +
                ", actualFlow=" + actualFlow +
                ", ultramaxAutoModeLevel=" + ultramaxAutoModeLevel +
                ", ultramaxSetRpmValue=" + ultramaxSetRpmValue +
                '}';
    }
}
