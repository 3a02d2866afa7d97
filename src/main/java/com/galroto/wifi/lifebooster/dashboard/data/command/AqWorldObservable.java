/*
 * Polls every five seconds for thermometer, heater and hyper devices stored in the DAO and emits
 * the ones reachable through Firebase, marked as internet-connected and active. On each tick it
 * reads the device list and pings each device's Firebase child. It keeps only devices whose ping
 * answer is a non-empty value other than "-", then does one single-value read on the same child
 * and forwards the updated entity from that read's callback. The stream never completes on its
 * own. It ends when the subscriber disposes, or when the pipeline or a Firebase read fails, and a
 * shared flag lets only one error reach the subscriber.
 */
package com.galroto.wifi.lifebooster.dashboard.data.command;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseDevicePingCommand;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AqWorldObservable extends Observable<DeviceEntity>{

    private final String TAG = AqWorldObservable.class.getSimpleName();

    private DeviceDao deviceDao;
    private int deviceType = DeviceEntity.DEVICE_TYPE_THERMOMETER;
    private DatabaseReference firebaseRef;
    private int timeoutMs = Constants.DEFAULT_COMMAND_TIMEOUT;

    public AqWorldObservable(DeviceDao deviceDao, DatabaseReference aqworldFirebaseRef, int deviceType) {
        this.deviceDao = deviceDao;
        this.firebaseRef = aqworldFirebaseRef;
        this.deviceType = deviceType;
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceEntity> observer) {
        // interval first fires five seconds after subscription and then every five seconds, so the
        // same devices are checked and emitted again on every tick while they stay reachable.
        Observable.interval(5L, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<DeviceEntity>>() {
                    @Override
                    public ObservableSource<DeviceEntity> apply(Long unused) throws Exception {
                        // The list is read again on every tick, so devices added to or removed
                        // from the database are picked up at the next poll.
                        return Observable.fromIterable(deviceDao.getDevicesByTypes(new int[]{ DeviceEntity.DEVICE_TYPE_THERMOMETER, DeviceEntity.DEVICE_TYPE_HEATER, DeviceEntity.DEVICE_TYPE_HYPER }));
                    }
                })
                .flatMap(device ->
                        new FirebaseDevicePingCommand(firebaseRef.child(device.getDeviceId()))
                            .onErrorReturnItem("")
                            .filter(mac -> {
                                Log.d(TAG, "device id: " + device.getDeviceId() + " mac string: " + mac);
                                // A failed ping becomes an empty string through onErrorReturnItem,
                                // so one unreachable device is dropped here instead of ending the
                                // whole poll; null, empty and "-" all count as no answer.
                                boolean matches = mac != null && !mac.equals("") && !mac.equals("-");
                                return matches;
                            })
                            .flatMapObservable(s -> Observable.just(device))

                )
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeviceEntity>() {
                    // Kept so that a failed Firebase read can stop the polling chain.
                    private Disposable upstream;
                    // Set by the first error from either source; after that, late read callbacks
                    // are ignored and later errors are not forwarded, because an Observer may
                    // receive onError only once.
                    private final AtomicBoolean terminated = new AtomicBoolean();

                    @Override
                    public void onSubscribe(Disposable d) {
                        upstream = d;
                        // Passing the upstream disposable on means that disposing the outer
                        // subscription stops the interval and any pending pings.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DeviceEntity device) {
                        Log.d(TAG, "searching for: " + device.getDeviceId());

                        // The read result itself is not inspected; reaching onDataChange is enough
                        // to mark the device as online.
                        firebaseRef.child(device.getDeviceId()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                   @Override
                                                                                                   public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                                       if (terminated.get()) {
                                                                                                           return;
                                                                                                       }
                                                                                                       // Changes the entity that came from the DAO list in
                                                                                                       // place before handing it on.
                                                                                                       device.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET);
                                                                                                       device.setLastSeen(System.currentTimeMillis());
                                                                                                       device.setIsActive(1);
                                                                                                       observer.onNext(device);
                                                                                                   }

                                                                                                   @Override
                                                                                                   public void onCancelled(DatabaseError databaseError) {
                                                                                                       Log.e(TAG, "Error fetching device info: " + device.getDeviceId(), databaseError.toException());
                                                                                                       // compareAndSet lets only one of several failing
                                                                                                       // reads, or a read racing a pipeline error, dispose
                                                                                                       // the chain and signal onError.
                                                                                                       if (terminated.compareAndSet(false, true)) {
                                                                                                           upstream.dispose();
                                                                                                           observer.onError(databaseError.toException());
                                                                                                       }
                                                                                                   }
                                                                                               });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error fetching remote thermometers.", e);
                        if (terminated.compareAndSet(false, true)) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });

    }


}
