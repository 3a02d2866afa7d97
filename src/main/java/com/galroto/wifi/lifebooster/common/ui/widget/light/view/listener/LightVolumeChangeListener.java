/*
 * Turns each light volume change from the widget into a device request for the new colour. The
 * request runs on an IO thread and its result arrives on the main thread. This listener is the
 * observer of every request, and each subscription is added to the CompositeDisposable passed in,
 * so its owner can cancel pending requests by disposing or clearing it. Failures are only logged.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LightVolumeChangeListener implements LightVolumeWidget.OnLightVolumeChangeListener, SingleObserver<String> {

    private String TAG = "LightVolumeChangeListener";

    protected CompositeDisposable disposable;

    protected DeviceRepository repository;

    protected boolean isInConstantMode;

    public LightVolumeChangeListener(DeviceRepository repository, CompositeDisposable disposable) {
        this.disposable = disposable;
        this.repository = repository;
    }

    @Override
    public void onLightVolumeChanged(int white, int blue, int red)
    {
        Log.d(TAG, "Light volume change requested");
        // The repository takes the channels in red, blue, white order, the reverse of this
        // callback's parameters.
        this.repository.setLightColor(red, blue, white)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable.add(d);
        Log.d(TAG, "subscribed");
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "Error setting lights.", e);
    }

    public boolean isInConstantMode() {
        return isInConstantMode;
    }

    public void setInConstantMode(boolean isInConstantMode) {
        this.isInConstantMode = isInConstantMode;
    }
}
