/*
 * Supplies the current device list that the inactivity sweeps iterate.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.adapter;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.util.List;

public interface DevicesSource {
    List<DeviceEntity> getDevices();
}
