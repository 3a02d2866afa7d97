/*
 * Turns the result of a saved-colours Single into DataLoader progress calls and hands the list to
 * an OnColorsLoaded callback. Subscribing starts the load, success ends it and then delivers the
 * list, and failure reports the error. The Disposable is not kept, so this observer cannot cancel
 * the load.
 */
package com.galroto.wifi.lifebooster.light.colors.data.observer;

import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserOwnColorsObserver implements SingleObserver<List<LightColorsEntity>> {
    protected DataLoader dataLoader;
    protected OnColorsLoaded onColorsLoaded;

    public UserOwnColorsObserver(DataLoader dataLoader, OnColorsLoaded onColorsLoaded) {
        this.dataLoader = dataLoader;
        this.onColorsLoaded = onColorsLoaded;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dataLoader.onLoadStart();
    }

    @Override
    public void onSuccess(List<LightColorsEntity> lightColorsEntities) {
        // The loader is told first and gets a null payload; only onColorsLoaded receives the list.
        dataLoader.onLoadSuccess(null);
        onColorsLoaded.onColorsLoaded(lightColorsEntities);
    }

    @Override
    public void onError(Throwable e) {
        dataLoader.onLoadFailed(e);
    }

    public interface OnColorsLoaded {
        void onColorsLoaded(List<LightColorsEntity> savedColors);
    }
}
