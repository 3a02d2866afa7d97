/*
 * Declares the data sources for the two-output socket screen: time-mode and periodic-mode device
 * data as single results, and active thermometers as a stream of entities.
 */
package com.galroto.wifi.lifebooster.socketduo.data.repository;

import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface SocketDuoRepository {

    Single<DeviceUpdateData> getSocketLinkDuoTimeMode();

    Single<DeviceUpdateData> getSocketLinkDuoPeriodicMode();

    Observable<DeviceEntity> getAvailableThermometers();
}
