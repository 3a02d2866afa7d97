/*
 * Fulfils SocketDuoRepository by forwarding both mode queries unchanged to the shared
 * DeviceRepository and reading thermometers from the local DeviceDao, so this class adds no state
 * or logic of its own to the mode data.
 */
package com.galroto.wifi.lifebooster.socketduo.data.repository;

import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public class SocketDuoRepositoryImpl implements SocketDuoRepository {

    private DeviceRepository repository;
    private DeviceDao dao;

    public SocketDuoRepositoryImpl(DeviceRepository repository, DeviceDao dao) {
        this.repository = repository;
        this.dao = dao;
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoTimeMode() {
        return repository.getSocketLinkDuoTimeMode();
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoPeriodicMode() {
        return repository.getSocketLinkDuoPeriodicMode();
    }

    @Override
    public Observable<DeviceEntity> getAvailableThermometers() {
        // Turns the DAO's single list of active thermometers into one emission per device, so
        // subscribers receive each entity separately; an empty list completes without emitting
        // anything.
        return dao.getActiveDevicesByType(DeviceEntity.DEVICE_TYPE_THERMOMETER).flatMapObservable(deviceEntities -> {
            return Observable.fromIterable(deviceEntities);
        });
    }
}
