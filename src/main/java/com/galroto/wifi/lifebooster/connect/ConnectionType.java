/*
 * Holds the settings for one connection run as a Serializable object: the target SSID, BSSID and
 * password, a device count, a broadcast type, and flags for whether configuration is running and
 * how it ended. validateSettingToStartConnectionProcess gates the start of the run: it requires an
 * SSID and a password that are both non-null and non-empty, and it does not check the BSSID.
 * toString builds the log line written by that check.
 */
package com.galroto.wifi.lifebooster.connect;

import com.galroto.wifi.lifebooster.App;

import java.io.Serializable;

/**
 * Class that contains the information about how the connection is going to be used
 */
public class ConnectionType implements Serializable {
    private static final String TAG = ConnectionType.class.getSimpleName();

    private String SSID;
    private String BSSID;
    private String SSIDPassword;

    /**
     * Starts at 1 until setDeviceCount changes it.
     */
    private int deviceCount = 1;

    private boolean configurationProcessStatusActive = false;
    /**
     * Like any unset boolean field, this reads false until setConfigurationStatusResult is called.
     */
    private boolean configurationStatusResult;

    /**
     * Starts at 0 until setBroadcastType changes it.
     */
    private int broadcastType=0;

    /**
     * Check if there is required information to start the connection process
     */
    public boolean validateSettingToStartConnectionProcess(){
        // Logs the whole object through toString, which masks the password. Example: SSID "Home"
        // with password "" returns false, and SSID "Home" with password "abc" returns true.
        App.log(TAG,"ConnectionType",toString());
        if(SSID != null && SSIDPassword != null &&
                SSID.length() > 0 && SSIDPassword.length() >0){
            return true;
        }else{
            return false;
        }
    }
    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getSSIDPassword() {
        return SSIDPassword;
    }

    public void setSSIDPassword(String SSIDPassword) {
        this.SSIDPassword = SSIDPassword;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public int getBroadcastType() {
        return broadcastType;
    }

    public void setBroadcastType(int broadcastType) {
        this.broadcastType = broadcastType;
    }

    public boolean isConfigurationProcessStatusActive() {
        return configurationProcessStatusActive;
    }

    public boolean isConfigurationStatusResult() {
        return configurationStatusResult;
    }

    public void setConfigurationStatusResult(boolean configurationStatusResult) {
        this.configurationStatusResult = configurationStatusResult;
    }

    public void setConfigurationProcessStatusActive(boolean configurationProcessStatusActive) {
        this.configurationProcessStatusActive = configurationProcessStatusActive;
    }

    /**
     * An empty but non-null password also prints as "****", while a null password prints as null,
     * so the log line cannot tell an empty password from a set one.
     */
    @Override
    public String toString() {
        // the password is masked so it never ends up in logs
        return "ConnectionType{" +
                "SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                ", SSIDPassword='" + (SSIDPassword != null ? "****" : null) + '\'' +
                ", deviceCount=" + deviceCount +
                ", configurationProcessStatusActive=" + configurationProcessStatusActive +
                ", configurationStatusResult=" + configurationStatusResult +
                ", broadcastType=" + broadcastType +
                '}';
    }
}
