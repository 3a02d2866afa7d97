/*
 * Screen-facing dashboard actions: lifecycle hooks, the connect button and saving a device
 * password, plus the device item navigation it inherits.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.viewmodel;

import com.galroto.wifi.lifebooster.dashboard.DashboardDeviceItemNavigator;

public interface DashboardViewModel extends DashboardDeviceItemNavigator {

    void onConnectPress();

    void onResume();

    void onPause();

    void onStop();

    void onStart();

    void updateDevicePassword(String id, String password);
}
