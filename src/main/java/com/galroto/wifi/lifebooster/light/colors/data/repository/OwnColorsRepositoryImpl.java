/*
 * Implements OwnColorsRepository by passing saved-colour calls straight to OwnLightColorsDao and
 * device calls to DeviceRepository. Work-type reads turn the device's string reply into an int,
 * and work-type writes choose between two device calls and drop the reply.
 */
package com.galroto.wifi.lifebooster.light.colors.data.repository;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class OwnColorsRepositoryImpl implements OwnColorsRepository {
    private static final String TAG = "OwnColorsRepositoryImpl";

    protected DeviceRepository deviceRepository;
    protected OwnLightColorsDao dao;

    public OwnColorsRepositoryImpl(OwnLightColorsDao dao, DeviceRepository deviceRepository) {
        this.dao = dao;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public Single<List<LightColorsEntity>> getSavedColors() {
        return dao.getSavedColors();
    }

    @Override
    public Completable removeColor(LightColorsEntity lightColorsEntity) {
        return dao.delete(lightColorsEntity);
    }

    /**
     * Once the insert completes, the DAO has written the new id into the passed entity.
     */
    @Override
    public Completable addColor(LightColorsEntity lightColors) {
        return dao.insert(lightColors);
    }

    @Override
    public Single<Integer> getWorkLampType() {
        // A reply of "1" gives 1; a non-numeric reply is logged and emits 0 rather than an error.
        return deviceRepository.getWorkType()
                .flatMap(workType -> {
                    int result = 0;
                    try {
                        result = Integer.valueOf(workType);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid light work mode format.", e);
                    }
                    return Single.just(result);
                });
    }

    @Override
    public Completable setLampWorkType(int type) {
        Single<String> response;
        // Only 1 enables auto mode; any other value, including 0, disables it.
        if (type == 1) {
            response = deviceRepository.enableAutoMode();
        } else {
            response = deviceRepository.disableAutoMode();
        }
        // The device's reply string is discarded, but an error from either call still fails the
        // Completable.
        return response.flatMapCompletable(s -> Completable.complete());
    }

    @Override
    public Single<String> setLightColor(int white, int blue, int red) {
        return deviceRepository.setLightColor(white, blue, red);
    }
}
