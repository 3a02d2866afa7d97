/*
 * Supplies the list of connected devices by delegating to the getAllDevices call of a
 * FirebaseQueries instance.
 */
package com.galroto.wifi.lifebooster.common.device.repository.firebase;

import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseQueries;
import com.galroto.wifi.lifebooster.common.device.repository.model.BroadcastRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;

import java.util.List;

public class FirebaseDevicesBroadcastRepository implements BroadcastRepository {

    private static final String TAG = FirebaseDevicesBroadcastRepository.class.getSimpleName();

    /**
     * Injected through the constructor; every query goes through it.
     */
    protected FirebaseQueries firebaseQueries;

    public FirebaseDevicesBroadcastRepository(FirebaseQueries firebaseQueries) {
        this.firebaseQueries = firebaseQueries;
    }

    @Override
    public Single<List<DeviceEntity>> getConnectedDevices() {
        // No filtering or caching is applied here: whatever getAllDevices emits is what callers
        // receive as the connected devices.
        return firebaseQueries.getAllDevices();
    }

}
