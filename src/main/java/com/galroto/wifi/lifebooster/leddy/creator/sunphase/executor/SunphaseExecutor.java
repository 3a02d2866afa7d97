/*
 * Saves a Leddy work-time list to either the sunrise or the sunset alarms of a device. The
 * constructor turns the Sunphase choice into a CommandList value once. saveData, reached through
 * CreatorExecutor, then picks the repository request that matches that value.
 */
package com.galroto.wifi.lifebooster.leddy.creator.sunphase.executor;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public class SunphaseExecutor extends CreatorExecutor<LeddyWorkTimeFrame> {
    /**
     * Assigned only in the constructor, to one of the two lamp-time commands.
     */
    private CommandList command;
    public SunphaseExecutor(DeviceRepository deviceRepository, LeddyWorkTimeFrame toSave, CreatorDataValidator<LeddyWorkTimeFrame> validator, @Nonnull DeviceEntity device, @Nonnull Sunphase sunphase) {
        super(deviceRepository, toSave, validator, device);
        // Any value other than Sunrise selects sunset. A null sunphase throws here when equals is
        // called on it.
        if (sunphase.equals(Sunphase.Sunrise)){
            command= CommandList.SetLampSunriseTimes;
        }else
            command=CommandList.SetLampSunsetTimes;
    }

    @Override
    protected Single<String> saveData(LeddyWorkTimeFrame toSave) {
        Single<String> update;
        // The choice follows command, not the frame's own type. A list built for one phase is sent
        // with whichever phase this executor was given.
        if (command.equals(CommandList.SetLampSunriseTimes))
            update=deviceRepository.setSunriseAlarmsRequest(toSave);
        else if (command.equals(CommandList.SetLampSunsetTimes))
            update=deviceRepository.setSunsetAlarmsRequest(toSave);
        else
            throw new IllegalArgumentException("Unknown command type for sunphase: "+command.name());
        return update;
    }

    public enum Sunphase {
        Sunset, Sunrise
    }
}
