/*
 * Builds a serializable log record for a device event, with get/set access to each field. The
 * three argument constructors stamp the record at creation time with the current local time as a
 * "yyyy-MM-dd-HH.mm.ss" string, and with the Android ID read from the secure settings of the
 * application context. For that reason App.getAppContext() must already return a context before
 * any of them runs. The no-argument constructor sets nothing, leaving every field null and id at
 * zero.
 */
package com.galroto.wifi.lifebooster.db.entity;

import android.provider.Settings;

import com.galroto.wifi.lifebooster.App;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeviceLogEntity implements Serializable {

    private static final String TAG = DeviceLogEntity.class.getSimpleName();

    /**
     * No constructor assigns id, so it stays zero until setId is called.
     */
    private int id;
    private String message;
    private String logTime;
    private String logType;
    private String deviceId;
    private String userHardwareId;

    public DeviceLogEntity() {
    }

    public DeviceLogEntity(String deviceId, String message, String logType) {
        this.deviceId = deviceId;
        this.message = message;
        this.logTime = getActualDatetime();
        this.logType = logType;
        this.userHardwareId = getFromMemoryUserHardwareId();
    }

    public DeviceLogEntity(String deviceId, String logType) {
        this.deviceId = deviceId;
        this.logTime = getActualDatetime();
        this.logType = logType;
        this.userHardwareId = getFromMemoryUserHardwareId();
    }

    public DeviceLogEntity(String logType) {
        this.logTime = getActualDatetime();
        this.logType = logType;
        this.userHardwareId = getFromMemoryUserHardwareId();
    }

    /**
     * Formats the moment of the call using the default time zone and locale. Hyphens separate the
     * date parts from each other and from the time, dots separate hour, minute and second, and
     * every field except the four-digit year is zero-padded to two digits.
     */
    private String getActualDatetime() {
        Calendar c = Calendar.getInstance();
        Date datetime = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        return sdf.format(datetime);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the content resolver of the global App context. The
     * value depends on the device's settings and not on the deviceId argument.
     */
    private String getFromMemoryUserHardwareId() {
        return Settings.Secure.getString(App.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserHardwareId() {
        return userHardwareId;
    }

    public void setUserHardwareId(String userHardwareId) {
        this.userHardwareId = userHardwareId;
    }
}
