package com.galroto.wifi.lifebooster.device.password;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Stamps lastSeen with the current time, writes the entity through deviceDao on subscription, and
 * emits update()'s result as a string.
 */
class DeviceUpdateSingle extends Single<String> {
    final DevicePasswordViewModel viewModel;

    DeviceUpdateSingle(DevicePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        viewModel.mDeviceEntity.setLastSeen(System.currentTimeMillis());
        observer.onSuccess("" + viewModel.database.deviceDao().update(viewModel.mDeviceEntity));
    }
}
