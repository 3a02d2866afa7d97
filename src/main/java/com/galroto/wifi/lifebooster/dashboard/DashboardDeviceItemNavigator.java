/*
 * Callbacks that a dashboard device item uses to open a device's details, with an optional action
 * tag, or to remove the device.
 */
package com.galroto.wifi.lifebooster.dashboard;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import javax.annotation.Nullable;

public interface DashboardDeviceItemNavigator {
    void openDeviceDetails(DeviceEntity item, @Nullable String actionTag);
    void removeDevice(DeviceEntity item);
}
