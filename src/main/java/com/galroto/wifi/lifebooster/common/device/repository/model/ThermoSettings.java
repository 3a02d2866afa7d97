/*
 * Plain holder of a thermometer's notification settings, with setters for every field and getters
 * for the range and the on/off flag.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

/**
 * A thermometer's notification settings: range in tenths of a degree, on/off, language and unit.
 */
public class ThermoSettings {

    /**
     * Lower bound in tenths of a degree, so 215 means 21.5 degrees; max uses the same scale.
     */
    private int min;
    private int max;
    private boolean enabled;
    private ThermoDeviceRepository.NotificationLanguage notificationLanguage;
    private NotificationTemperatureUnit temperatureUnit;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNotificationLanguage(ThermoDeviceRepository.NotificationLanguage notificationLanguage) {
        this.notificationLanguage = notificationLanguage;
    }

    public void setTemperatureUnit(NotificationTemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
