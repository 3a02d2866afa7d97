/*
 * Forwards a Single's lifecycle to a DataLoader: start on subscribe, the result string on success,
 * the error on failure.
 */
package com.galroto.wifi.lifebooster.device.details.ui.observer;

import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DevicePropertyAssignObserver implements SingleObserver<String> {

    /**
     * Must be non-null before subscribing, since it is never assigned here.
     */
    protected DataLoader dataLoader;

    @Override
    public void onSubscribe(Disposable d) {
        dataLoader.onLoadStart();
    }

    @Override
    public void onSuccess(String result) {
        dataLoader.onLoadSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        dataLoader.onLoadFailed(e);
    }

}
