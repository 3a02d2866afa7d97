/*
 * A CreatorExecutor for LeddyWorkTimeFrame that passes the repository, frame, validator and device
 * unchanged to its superclass. Its only behaviour of its own is saveData, which sends the frame to
 * the repository's storm-alarm request and returns that Single<String>.
 */
package com.galroto.wifi.lifebooster.leddy.creator.storm.executor;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public class StormExecutor extends CreatorExecutor<LeddyWorkTimeFrame> {

    private String TAG = "StormExecutor";

    public StormExecutor(DeviceRepository deviceRepository,
                         LeddyWorkTimeFrame frame,
                         CreatorDataValidator<LeddyWorkTimeFrame> validator,
                         @Nonnull DeviceEntity device) {
        super(deviceRepository, frame, validator, device);
    }

    @Override
    protected Single<String> saveData(LeddyWorkTimeFrame leddyWorkTimeFrame) {
        // deviceRepository is the field inherited from CreatorExecutor and holds the repository
        // passed to the constructor.
        return deviceRepository.setStormAlarmsRequest(leddyWorkTimeFrame);
    }
}
