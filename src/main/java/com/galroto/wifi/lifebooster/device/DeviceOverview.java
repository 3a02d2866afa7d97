/*
 * Declares the dialogs, messages and heater-blocked indicator a device details view shows on
 * request.
 */
package com.galroto.wifi.lifebooster.device;

public interface DeviceOverview {

    void showMessage(int message);

    void showPoorWifiCoverageDialog();

    void showUpdateTimeZoneDialog();

    void showChangeDeviceNameDialog();

    void showHeaterIsBlocked(boolean show);
}
