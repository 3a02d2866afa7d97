/*
 * Declares the dashboard's device data as RxJava streams: local network discovery, user Firebase
 * devices, thermometers, inactivity sweeps, cached database devices and device detail commands.
 */
package com.galroto.wifi.lifebooster.dashboard.data.repository;

import android.util.Pair;

import com.galroto.wifi.lifebooster.dashboard.data.command.CommandResult;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.List;

public interface DashboardRepository {
    void setCompositeDisposable(CompositeDisposable compositeDisposable);
    Observable<DeviceEntity> listenForLocalDevices() throws IOException;
    Observable<DeviceEntity> listenForUserFirebaseDevices();
    Observable<DeviceEntity> listenForThermometers();
    /**
     * aliveTimeLimit is in milliseconds.
     */
    Observable<DeviceEntity> listenForInactiveDevices(int aliveTimeLimit);
    Observable<List<DeviceEntity>> loadCachedDevices();
    Observable<Pair<CommandResult, DeviceEntity>> openDeviceDetails(DeviceEntity device);
}
