/*
 * Periodically scans the devices held by a DevicesSource and flags those not seen within
 * maxTimeInterval milliseconds. Every entity's active flag is recomputed, set on the entity and
 * written through the DAO. Only the stale entities are passed to the subscriber. The timer's
 * subscription is registered in a shared CompositeDisposable, so disposing that composite stops
 * the scan.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.adapter;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DevicesClearObservable extends Observable<DeviceEntity> {

    private static final String TAG = "DevicesClearObservable";

    protected DevicesSource devicesSource;
    protected CompositeDisposable disposable;
    protected DeviceDao deviceDao;
    /**
     * In milliseconds; it is both the scan period and the staleness threshold.
     */
    protected int maxTimeInterval;

    public DevicesClearObservable(DevicesSource devicesSource, DeviceDao deviceDao, int maxTimeInterval, CompositeDisposable disposable){
        this.devicesSource = devicesSource;
        this.deviceDao = deviceDao;
        this.maxTimeInterval = maxTimeInterval;
        this.disposable = disposable;
    }


    @Override
    protected void subscribeActual(Observer<? super DeviceEntity> observer) {

        // Adding the interval's disposable to the shared composite lets the owner stop the sweep
        // without holding this subscriber.
        Observable.interval(maxTimeInterval, TimeUnit.MILLISECONDS)
                .doOnSubscribe(disposable -> this.disposable.add(disposable))
                .flatMap(new Function<Long, ObservableSource<DeviceEntity>>() {
                    @Override
                    public ObservableSource<DeviceEntity> apply(Long aLong) throws Exception {
                        return Observable.fromIterable(devicesSource.getDevices())
                                .flatMap(deviceEntity ->{

                                    // Example: with maxTimeInterval 10000, a device last seen
                                    // 12000 ms ago is set to 0 on the entity and in the database
                                    // and is then emitted. One seen 3000 ms ago is set to 1 and
                                    // filtered out.
                                    int isActive = 1;
                                    if((System.currentTimeMillis() - deviceEntity.getLastSeen()) > maxTimeInterval)
                                        isActive = 0;
                                    deviceEntity.setIsActive(isActive);

                                    return deviceDao.updateIsActive(deviceEntity.getDeviceId(), deviceEntity.getIsActive())
                                                .andThen(Observable.just(deviceEntity));
                                        })
                                .filter(new Predicate<DeviceEntity>() {
                                    @Override
                                    public boolean test(DeviceEntity deviceEntity) throws Exception {
                                        App.log(TAG, "Should remove? "+(deviceEntity.getIsActive() == 0));

                                        return (System.currentTimeMillis() - deviceEntity.getLastSeen()) > maxTimeInterval;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeviceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The downstream receives the upstream disposable directly, so disposing
                        // it cancels the timer.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DeviceEntity deviceEntity) {
                        observer.onNext(deviceEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }
}
