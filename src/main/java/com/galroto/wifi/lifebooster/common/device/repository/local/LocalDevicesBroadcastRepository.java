/*
 * Local counterpart of the Firebase broadcast repository, implementing the same
 * BroadcastRepository contract for the connected-device list.
 */
package com.galroto.wifi.lifebooster.common.device.repository.local;

import com.galroto.wifi.lifebooster.common.device.repository.model.BroadcastRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;

import java.util.List;

public class LocalDevicesBroadcastRepository implements BroadcastRepository {

    @Override
    public Single<List<DeviceEntity>> getConnectedDevices() {
        return null;
    }

}
