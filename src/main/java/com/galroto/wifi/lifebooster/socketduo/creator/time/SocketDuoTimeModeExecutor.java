/*
 * Saves a list of time-mode frames for a device. The base CreatorExecutor is given the repository,
 * the data, a validator and the device. This subclass supplies only the final step, the repository
 * call that stores the data.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.time;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public class SocketDuoTimeModeExecutor extends CreatorExecutor<SocketDuoWorkTimeFrame> {
    public SocketDuoTimeModeExecutor(DeviceRepository deviceRepository
            , SocketDuoWorkTimeFrame creatorData, CreatorDataValidator<SocketDuoWorkTimeFrame> dataValidator
            , @Nonnull DeviceEntity deviceEntity) {
        super(deviceRepository, creatorData, dataValidator, deviceEntity);
    }

    @Override
    protected Single<String> saveData(SocketDuoWorkTimeFrame creatorData) {
        // The repository's Single yields a String result, which the base executor passes on to
        // whoever subscribes.
        return deviceRepository.setSocketLightDuoTimeMode(creatorData);
    }
}
