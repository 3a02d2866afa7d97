/*
 * Builds the dashboard's device streams from UDP broadcast discovery, Firebase references and the
 * device DAO. Discovered local devices get any stored user name applied, and their IP and active
 * flag are written to the database before they are emitted. Inactivity is found by a timer that
 * sweeps the list held by the DevicesSource. Several methods register subscriptions in a shared
 * CompositeDisposable, so setCompositeDisposable must be called first. Disposing that composite
 * disposes the tracked subscriptions and ends the inactivity timer on its next tick.
 */
package com.galroto.wifi.lifebooster.dashboard.data.repository;

import android.util.Log;
import android.util.Pair;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.local.LocalBroadcastCommand;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.dashboard.data.command.AqWorldObservable;
import com.galroto.wifi.lifebooster.dashboard.data.command.CommandResult;
import com.galroto.wifi.lifebooster.dashboard.data.observer.FirebaseUserDevicesObserver;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesSource;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashboardRepositoryImpl implements DashboardRepository {

    private static final String TAG = "DashboardRepositoryImpl";

    private DeviceDao deviceDao;
    private InetAddress inetAddress;
    /**
     * Must be set before listenForLocalDevices or listenForInactiveDevices runs; both dereference
     * it.
     */
    protected CompositeDisposable compositeDisposable;
    protected DatabaseReference userFirebaseDbRef;
    protected DatabaseReference firebaseThermoDbRef;

    private DevicesSource devicesSource;

    public DashboardRepositoryImpl(DeviceDao deviceDao, InetAddress ip,
                                   DevicesSource devicesSource, DatabaseReference userFirebaseDbRef,
                                   DatabaseReference firebaseThermoDbRef){
        this.deviceDao = deviceDao;
        inetAddress = ip;
        this.devicesSource = devicesSource;
        this.userFirebaseDbRef = userFirebaseDbRef;
        this.firebaseThermoDbRef = firebaseThermoDbRef;
    }


    @Override
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public Observable<DeviceEntity> listenForLocalDevices() throws IOException {
        // Both sockets bind the same UDP port. A second bind can succeed only because createSocket
        // enables address reuse before binding.
        LocalBroadcastCommand broadcastCommand = new LocalBroadcastCommand(
                createSocket(), inetAddress, createSocket(), 1000);

        // Registering the command lets disposing the composite also dispose the broadcast
        // listener.
        compositeDisposable.add(broadcastCommand);

            return broadcastCommand
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .flatMap(device -> {
                    // A one-element array lets the doOnSubscribe lambda store the disposable for
                    // doFinally, since a lambda cannot reassign a captured local.
                    Disposable[] nameRequest = new Disposable[1];
                    // Both a missing name and a failed lookup become "", so the device always
                    // passes through. A non-empty stored name replaces the device's user name.
                    return deviceDao.getDeviceNameForId(device.getDeviceId())
                    .defaultIfEmpty("")
                    .doOnSubscribe(disposable -> {
                        Log.d(TAG, "subscribed for db name");
                        nameRequest[0] = disposable;
                        compositeDisposable.add(disposable);
                    })
                    .doFinally(() -> compositeDisposable.delete(nameRequest[0]))
                    .onErrorReturn(e -> "")
                    .doOnComplete(() -> Log.d(TAG, "db name request completed."))
                    .flatMapObservable(deviceName -> {
                        Log.d(TAG, "db name: "+deviceName);
                        if(deviceName != null && !deviceName.equals(""))
                                device.setUserName(deviceName);

                        return Observable.just(device);
                    });
                    })
                    .flatMap(deviceEntity -> {
                        deviceEntity.setIsActive(1);

                        return deviceDao.updateDeviceIp(deviceEntity.getDeviceId(), deviceEntity.getIp())
                                .andThen(deviceDao.updateIsActive(deviceEntity.getDeviceId(), 1))
                                .andThen(Observable.just(deviceEntity));
                    });

    }

    /**
     * The socket is created unbound (a null address) so that reuse and broadcast can be set before
     * the bind to the wildcard address on UDP_PORT.
     */
    protected DatagramSocket createSocket() throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(Constants.UDP_PORT));
        return socket;
    }

    @Override
    public Observable<DeviceEntity> listenForUserFirebaseDevices() {
        // With no reference, subscribers get a stream that completes at once without items.
        if(userFirebaseDbRef == null){
            Log.e(TAG, "Empty user fb ref.");
            return Observable.empty();
        }

        return new FirebaseUserDevicesObserver(userFirebaseDbRef);
    }

    @Override
    public Observable<DeviceEntity> listenForThermometers() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // If a user is already signed in, reload is started but not awaited. Otherwise the
        // thermometer stream is subscribed only after anonymous sign-in succeeds. A sign-in
        // failure errors the stream.
        if(auth.getCurrentUser() != null){
            auth.getCurrentUser().reload();
            return new AqWorldObservable(deviceDao, firebaseThermoDbRef, DeviceEntity.DEVICE_TYPE_THERMOMETER);
        }else{
            return new Completable() {
                @Override
                protected void subscribeActual(CompletableObserver observer) {
                    // This handle is not tied to the sign-in task. Disposing it only stops the
                    // callbacks from signalling a downstream that has gone away.
                    Disposable signIn = Disposables.empty();
                    observer.onSubscribe(signIn);
                    auth.signInAnonymously()
                            .addOnSuccessListener(authResult -> {
                                if (!signIn.isDisposed()) observer.onComplete();
                            })
                                 .addOnFailureListener(e -> {
                                     if (!signIn.isDisposed()) observer.onError(e);
                                     Log.e(TAG, "Error signing in to fb.", e);
                                 });
                }
            }.andThen(new AqWorldObservable(deviceDao, firebaseThermoDbRef, DeviceEntity.DEVICE_TYPE_THERMOMETER));

        }

    }

    /**
     *
     * @param aliveTimeLimit - time in millis for device to consider inactive
     * @return Observable emiting devices still active but inactive
     * for more than {@code aliveTimeLimit}. Device entities are updated automatically in db.
     */
    @Override
    public Observable<DeviceEntity> listenForInactiveDevices(int aliveTimeLimit){

        // The first tick comes aliveTimeLimit ms after subscription and then every aliveTimeLimit
        // ms. takeWhile completes the stream on the first tick after the composite is disposed.
        return Observable.interval(aliveTimeLimit, TimeUnit.MILLISECONDS)
                .takeWhile(l -> {
                    Log.d(TAG, "disposed? "+compositeDisposable.isDisposed());
                    return !compositeDisposable.isDisposed();

                })
                .flatMap(new Function<Long, ObservableSource<DeviceEntity>>() {
                    @Override
                    public ObservableSource<DeviceEntity> apply(Long aLong) throws Exception {
                        // Walks the live list the DevicesSource returns on each tick.
                        return Observable.fromIterable(devicesSource.getDevices())
                                .flatMap(deviceEntity -> {

                                    // Example: with a limit of 30000, a device last seen 45000 ms
                                    // ago gets 0 written to the database. The entity's own active
                                    // field is not changed here, so the log below reports its
                                    // earlier value.
                                    int isActive = 1;
                                    if ((System.currentTimeMillis() - deviceEntity.getLastSeen()) > aliveTimeLimit) {
                                        isActive = 0;

                                    }

                                    return deviceDao.updateIsActive(deviceEntity.getDeviceId(), isActive)
                                            .andThen(Observable.just(deviceEntity));
                                })
                                .filter(new Predicate<DeviceEntity>() {
                                    @Override
                                    public boolean test(DeviceEntity deviceEntity) throws Exception {
                                        App.log(TAG, "Should remove? " + (deviceEntity.getIsActive() == 0));

                                        // Only devices past the limit are emitted, and the time is
                                        // measured again here rather than reusing isActive.
                                        return (System.currentTimeMillis() - deviceEntity.getLastSeen()) > aliveTimeLimit;
                                    }
                                });
                    }
                });

    }

    @Override
    public Observable<List<DeviceEntity>> loadCachedDevices() {
        // Converts the DAO's fetchAll result into an Observable of the whole device list.
        return deviceDao.fetchAll().toObservable();
    }

    @Override
    public Observable<Pair<CommandResult, DeviceEntity>> openDeviceDetails(DeviceEntity device) {
        return null;
    }
}
