/*
 * Callback through which the dashboard reports a press on connect.
 */
package com.galroto.wifi.lifebooster.dashboard;

public interface DashboardNavigator {
    void onConnectPressAction();
}
