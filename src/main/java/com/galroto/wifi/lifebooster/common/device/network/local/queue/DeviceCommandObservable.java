/*
 * Subscribing does nothing: the observer gets no onSubscribe, items, error or completion, so the
 * stream never terminates.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class DeviceCommandObservable extends Observable<DeviceUpdateData> {
    @Override
    protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {

    }
}
