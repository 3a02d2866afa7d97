/*
 * Gathers everything one error report holds: the device's identity and network state, its work
 * type, the work programs read from it, the user's contact and description, and the time of the
 * report. Callers fill it through the setters or the public fields before it is stored.
 */
package com.galroto.wifi.lifebooster.raporting.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's error report, stored as one entry of the reports database. Its public fields are the
 * stored values.
 */
public class ErrorRaportModel {

    public String deviceId;
    public String deviceUserAssignedName;
    public String mac;
    public String localIp;
    public String rssi;
    public String workType;
    /**
     * Work programs read from the device, under the command name, e.g. "LampWorkTimes".
     */
    public Map<String, String> workPrograms = new HashMap<>();
    public String userEmail;
    public String problemDescription;
    /**
     * Stays null until setDateReported is called.
     */
    public Date dateReported;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUserAssignedName(String deviceUserAssignedName) {
        this.deviceUserAssignedName = deviceUserAssignedName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * The map is created empty with the object, so no null check is needed. Adding a name that is
     * already present replaces its earlier value instead of keeping both.
     */
    public void addWorkProgram(String name, String value) {
        workPrograms.put(name, value);
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public void setDateReported(Date dateReported) {
        this.dateReported = dateReported;
    }
}
