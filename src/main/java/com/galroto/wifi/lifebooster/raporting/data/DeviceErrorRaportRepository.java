/*
 * Contract for error reporting data: listing stored devices, saving one report as a Completable,
 * and streaming one device's queried data as pairs of command and text result.
 */
package com.galroto.wifi.lifebooster.raporting.data;

import androidx.core.util.Pair;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DeviceErrorRaportRepository {

    Single<List<DeviceEntity>> getDevicesList();
    Completable saveErrorRaport(ErrorRaportModel erroRaport);
    Observable<Pair<CommandList, String>> loadDeviceData(DeviceEntity device);
}
