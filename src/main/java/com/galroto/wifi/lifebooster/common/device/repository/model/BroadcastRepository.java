/*
 * Declares one lookup that yields, as a single asynchronous result, the connected device entities.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;

import java.util.List;

public interface BroadcastRepository {

  Single<List<DeviceEntity>> getConnectedDevices();
}
