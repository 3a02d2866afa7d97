/*
 * Splits navigator requests two ways: screen changes go to OnNavCaseSelected as a NavCase with the
 * device and, only for the thermostat editor, a settings bundle, while dialog requests go to the
 * DeviceOverview. Setting the activity title does nothing.
 */
package com.galroto.wifi.lifebooster.device;

import android.os.Bundle;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.nav.NavCase;
import com.galroto.wifi.lifebooster.nav.OnNavCaseSelected;

public class DeviceNavigatorImpl implements DeviceNavigator {

    private static final String TAG = "DeviceNavigatorImpl";

    /**
     * Receives dialog requests; DeviceFragment passes itself here.
     */
    private DeviceOverview deviceOverview;

    /**
     * Receives screen changes; DeviceFragment passes its DashboardActivity here.
     */
    private OnNavCaseSelected onNavCaseSelected;


    public DeviceNavigatorImpl(DeviceOverview deviceOverview,
                               OnNavCaseSelected onNavCaseSelected) {
        this.deviceOverview = deviceOverview;
        this.onNavCaseSelected = onNavCaseSelected;
    }

    @Override
    public void showPoorWifiCoverageDialog() {
        deviceOverview.showPoorWifiCoverageDialog();
    }

    @Override
    public void setActivityTitle(String deviceName) {
    }


    @Override
    public void showDashboard() {
        // The dashboard needs no device, so both the entity and the bundle are null.
        onNavCaseSelected.onNavCaseSelected(NavCase.Dashboard, null, null);
    }

    @Override
    public void showChangeDeviceNameDialog() {
        deviceOverview.showChangeDeviceNameDialog();
    }

    @Override
    public void showSettings(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceSettings, deviceEntity, null);
    }

    @Override
    public void changeWorkType(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceWorkType, deviceEntity, null);
    }

    @Override
    public void showConnection(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceConnectionType, deviceEntity, null);
    }

    @Override
    public void showSecurity(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceSecurity, deviceEntity, null);
    }

    @Override
    public void showNotifications(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceNotification, deviceEntity, null);
    }

    @Override
    public void showCalibration(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.DeviceCalibration, deviceEntity, null);
    }

    @Override
    public void showUpdateTimeZoneDialog() {
        deviceOverview.showUpdateTimeZoneDialog();
    }

    @Override
    public void showUserDefinedColors(DeviceEntity deviceEntity) {
        onNavCaseSelected.onNavCaseSelected(NavCase.UserDefinedColors, deviceEntity, null);
    }

    @Override
    public void showEditThermoSettings(DeviceEntity deviceEntity, Bundle settingsBundle) {
        // The only case that passes a bundle, carrying the settings for the editor screen.
        onNavCaseSelected.onNavCaseSelected(NavCase.ThermostatingEdit, deviceEntity, settingsBundle);
    }

}
