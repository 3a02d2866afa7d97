/*
 * Backs the thermostat screen for one device fixed at construction. Saving a setting and querying
 * the work type go to the shared DeviceRepository, while the thermometer list and the stored
 * temperature unit come from the local DeviceDao.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.data;

import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public class ThermostatingRepositoryImplementation implements ThermostatingRepository {

    protected DeviceRepository repository;
    protected DeviceDao deviceDao;

    /**
     * The id of this device is the key for the temperature-unit lookup, so it must be non-null
     * before getDeviceTemperatureUnit is called.
     */
    protected DeviceEntity device;

    public ThermostatingRepositoryImplementation(DeviceRepository repository, DeviceDao deviceDao, DeviceEntity device) {
        this.repository = repository;
        this.deviceDao = deviceDao;
        this.device = device;
    }

    @Override
    public Observable<DeviceEntity> getAvailableThermometers() {
        // Emits each active thermometer separately; an empty list completes without items.
        return deviceDao.getActiveDevicesByType(DeviceEntity.DEVICE_TYPE_THERMOMETER).flatMapObservable(deviceEntities -> {
            return Observable.fromIterable(deviceEntities);
        });
    }

    @Override
    public Single<String> saveThermostatingData(ThermostatingModel data) {
        // The model is passed on as is; building its command bytes happens downstream through the
        // model itself.
        return repository.setSocketLinkThermostatingMode(data);
    }

    @Override
    public Single<Integer> getDeviceTemperatureUnit() {
        // toSingle turns the DAO's optional result into a Single that fails with
        // NoSuchElementException when no unit is stored for this id.
        return deviceDao.getDeviceTemperatureUnit(device.getDeviceId()).toSingle();
    }

    @Override
    public Single<String> getCurrentWorkType() {
        return repository.getWorkType();
    }
}
