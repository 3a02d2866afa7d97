/*
 * Declares the thermostat screen's data operations: listing active thermometers, reading the
 * device's temperature unit, saving a ThermostatingModel and querying the current work type.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.data;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ThermostatingRepository {

    Observable<DeviceEntity> getAvailableThermometers();

    Single<Integer> getDeviceTemperatureUnit();

    Single<String> saveThermostatingData(ThermostatingModel data);

    Single<String> getCurrentWorkType();

}
