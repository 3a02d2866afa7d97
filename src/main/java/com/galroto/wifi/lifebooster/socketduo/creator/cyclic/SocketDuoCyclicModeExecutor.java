/*
 * Creator executor for a socket's periodic mode. The base CreatorExecutor receives the repository,
 * the time frame, its validator and the device, and this class only supplies the save step, which
 * sends the time frame to the device as a periodic mode.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.cyclic;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public class SocketDuoCyclicModeExecutor extends CreatorExecutor<SocketDuoWorkTimeFrame> {

    public SocketDuoCyclicModeExecutor(DeviceRepository repository,
                                       SocketDuoWorkTimeFrame data,
                                       CreatorDataValidator<SocketDuoWorkTimeFrame> validator,
                                       @Nonnull DeviceEntity device) {
        super(repository, data, validator, device);
    }

    @Override
    protected Single<String> saveData(SocketDuoWorkTimeFrame workTimeFrame) {
        return deviceRepository.setSocketLightDuoPeriodicMode(workTimeFrame);
    }
}
