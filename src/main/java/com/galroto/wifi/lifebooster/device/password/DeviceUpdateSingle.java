/*
 * Completes with the text form of the DAO's return value after it updates the view model's device
 * entity with the current time as last-seen. Any throwable from the update is passed to onError.
 */
package com.galroto.wifi.lifebooster.device.password;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

class DeviceUpdateSingle extends Single<String> {
    final DevicePasswordViewModel viewModel;

    DeviceUpdateSingle(DevicePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // The disposable is empty, so disposing cannot interrupt the update. The update runs
        // synchronously on the subscribing thread.
        observer.onSubscribe(Disposables.empty());
        viewModel.mDeviceEntity.setLastSeen(System.currentTimeMillis());
        String result;
        try {
            result = "" + viewModel.database.deviceDao().update(viewModel.mDeviceEntity);
        } catch (Throwable ex) {
            observer.onError(ex);
            return;
        }
        observer.onSuccess(result);
    }
}
