/*
 * Plugs the time-mode save step into the shared creator flow: the base class is given the
 * repository, model, validator and device, and this subclass only supplies saveData, which sends
 * the whole frame of time-mode entries to the device repository and yields the repository's string
 * response.
 */
package com.galroto.wifi.lifebooster.leddy.creator.time.executor;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;

import io.reactivex.Single;

public class TimeModeCreatorExecutor extends CreatorExecutor<LeddyWorkTimeFrame> {

    public TimeModeCreatorExecutor(DeviceRepository deviceRepository, LeddyWorkTimeFrame creatorModel, CreatorDataValidator<LeddyWorkTimeFrame> validator, DeviceEntity device) {
        super(deviceRepository, creatorModel, validator, device);
    }

    @Override
    protected Single<String> saveData(LeddyWorkTimeFrame creatorModel) {
        return deviceRepository.setTimeModeAlarmsRequest(creatorModel);
    }
}
