/*
 * Screens reported by navigation; AppBarManager's tag mapping yields every value except
 * ThermostatingEdit.
 */
package com.galroto.wifi.lifebooster.nav;

public enum NavCase {
    Dashboard,
    DeviceOverview,
    DeviceSettings,
    DeviceWorkType,
    DeviceConnectionType,
    DeviceSecurity,
    DeviceNotification,
    DeviceCalibration,
    UserDefinedColors,
    ThermostatingEdit,
}
