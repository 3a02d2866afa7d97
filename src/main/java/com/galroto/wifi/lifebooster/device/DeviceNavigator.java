/*
 * Declares the screen changes and dialogs a device details view can request; screen targets take
 * the device entity they should show, and only the thermostat editor also takes a settings bundle.
 */
package com.galroto.wifi.lifebooster.device;

import android.os.Bundle;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public interface DeviceNavigator {

    void showDashboard();

    void showChangeDeviceNameDialog();

    void setActivityTitle(String title);

    void showSettings(DeviceEntity deviceEntity);

    void showConnection(DeviceEntity deviceEntity);

    void showSecurity(DeviceEntity deviceEntity);

    void showNotifications(DeviceEntity deviceEntity);

    void showCalibration(DeviceEntity deviceEntity);

    void showUserDefinedColors(DeviceEntity deviceEntity);

    void changeWorkType(DeviceEntity deviceEntity);

    void showEditThermoSettings(DeviceEntity deviceEntity, Bundle settingsBundle);

    void showPoorWifiCoverageDialog();

    void showUpdateTimeZoneDialog();
}
