/*
 * Coordinates the dashboard device list and device opening with RxJava pipelines that read a local
 * device DAO, a repository of device sources and a Firebase node, and report to a DashboardView
 * and a DataLoader. onResume shows cached devices as inactive, then merges live local-network,
 * Firebase-account and thermometer streams, saving each device and adding it to the view, and
 * separately watches for devices reported inactive. openDeviceDetails resolves a device's
 * temperature unit and password, runs a local show command or resets a Firebase input node, and
 * picks the next view from the result. Subscriptions from openDeviceDetails and onResume go into
 * one CompositeDisposable, shared with the repository, which onPause and onStop clear.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.viewmodel;

import android.util.Log;
import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.dashboard.DashboardNavigator;
import com.galroto.wifi.lifebooster.dashboard.data.command.CommandResult;
import com.galroto.wifi.lifebooster.dashboard.data.command.DeviceShowCommandLocal;
import com.galroto.wifi.lifebooster.dashboard.data.repository.DashboardRepository;
import com.galroto.wifi.lifebooster.dashboard.ui.model.DashboardView;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.CompletableObserver;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

public class DashboardViewModelImpl extends BaseObservable implements DashboardViewModel {

    /**
     * Add is declared, but this class only ever posts Remove.
     */
    public enum ChangeType {Add, Remove}

    /**
     * LiveData holds only the latest pair, so an observer sees the most recent change rather than
     * a queue of them.
     */
    private MutableLiveData<Pair<ChangeType, DeviceEntity>> itemChange = new MutableLiveData<>();
    private DashboardNavigator navigator;
    private DashboardRepository dashboardRepository;
    /**
     * Holds the subscriptions of openDeviceDetails, onResume and each in-flight insert; onPause
     * and onStop clear it, and the repository receives the same instance.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    static final String TAG = DashboardViewModelImpl.class.getCanonicalName();
    private DashboardView dashboardView;
    private DeviceDao deviceDao;
    /**
     * Ids of devices seen on the local network; Firebase and thermometer emissions with these ids
     * are dropped. Nothing in this class removes ids, so they persist across pause and resume.
     */
    protected HashSet<String> detectedDevices = new HashSet<>();
    private DataLoader dataLoader;
    private DatabaseReference firebaseReference;

    public DashboardViewModelImpl(DashboardNavigator dashboardNavigator,
                                  DashboardRepository dashboardRepository,
                                  DatabaseReference firebaseReference,
                                  DashboardView dashboardView,
                                  DeviceDao deviceDao,
                                  DataLoader dataLoader) {
        this.navigator = dashboardNavigator;
        this.dashboardRepository = dashboardRepository;
        // Passes the container to the repository before any stream starts, so the repository can
        // register in the same container that onPause and onStop clear.
        this.dashboardRepository.setCompositeDisposable(compositeDisposable);
        this.dashboardView = dashboardView;
        this.deviceDao = deviceDao;
        this.dataLoader = dataLoader;
        this.firebaseReference = firebaseReference;
    }

    /**
     * Loads the device's stored temperature unit and, when no password is passed, its stored
     * password, then opens the device. Connection types WIFI and LOCAL run a local show command,
     * and other types reset the Firebase input node. The command result picks the password,
     * software-update or details view, with dataLoader tracking the load.
     */
    @Override
    public void openDeviceDetails(final DeviceEntity deviceEntity, @Nullable String password) {
        // doOnSuccess comes before defaultIfEmpty, so a missing unit leaves the entity untouched
        // and the -1 only keeps the chain going. A read error is logged here and turned into
        // completion by onErrorComplete. The empty Maybe then makes flatMapSingle fail with
        // NoSuchElementException, which the retry below resubscribes.
        deviceDao.getDeviceTemperatureUnit(deviceEntity.getDeviceId())
                .doOnError(throwable -> Log.e(TAG, "Error fetching temperature unit.", throwable))
                .doOnSuccess(deviceEntity::setTemperatureUnit)
                .defaultIfEmpty(-1)
                .flatMap(integer -> {
                    Log.d(TAG, "Fetched device: " + deviceEntity.getDisplayName());
                    // A null password means none was supplied, so the stored one is read. A
                    // missing or failed read becomes an empty string rather than ending the chain.
                    if (password == null) {
                        return deviceDao.getDevicePassword(deviceEntity.getDeviceId())
                                .defaultIfEmpty("")
                                .onErrorReturn(new Function<Throwable, String>() {
                                    @Override
                                    public String apply(Throwable throwable) throws Exception {
                                        App.logE(TAG, "Error fetching password for device: " + deviceEntity.getName());
                                        return "";
                                    }
                                });
                    } else {
                        return Maybe.just(password);
                    }
                })
                .doOnError(throwable -> Log.e(TAG, "Error fetching password.", throwable))
                .onErrorComplete()
                .flatMapSingle(new Function<String, SingleSource<? extends Pair<CommandResult, DeviceEntity>>>() {
                    @Override
                    public SingleSource<? extends Pair<CommandResult, DeviceEntity>> apply(String password) throws Exception {
                        // Logs only whether the password is empty, never its value.
                        Log.d(TAG, "pass: " + (password == null || password.isEmpty() ? "<empty>" : "<hidden>"));
                        // Stored on the entity before DeviceShowCommandLocal is built from it.
                        deviceEntity.setPassword(password);
                        // Connection types 1 and 3 reach the device directly; others go through Firebase.
                        if (deviceEntity.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_WIFI || deviceEntity.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_LOCAL) {
                            DeviceShowCommandLocal deviceShowCommandLocal =
                                    new DeviceShowCommandLocal(deviceEntity);
                            // Registered in the composite so onPause or onStop disposes it along
                            // with the rest.
                            return deviceShowCommandLocal.showDeviceDetails()
                                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                                    .doOnError(throwable -> Log.e(TAG, "Device show local command error.", throwable));
                        } else {
                            // Hand-built Single that writes "-" to the "in" child. It emits Ok
                            // with the entity once the write succeeds, or the write's exception if
                            // it fails.
                            return new Single<Pair<CommandResult, DeviceEntity>>() {
                                @Override
                                protected void subscribeActual(SingleObserver<? super Pair<CommandResult, DeviceEntity>> observer) {
                                    // Disposing this handle does not cancel the Firebase write. It
                                    // only makes both listeners skip signalling an observer that
                                    // has gone away.
                                    Disposable commandDisposable = Disposables.empty();
                                    observer.onSubscribe(commandDisposable);
                                    firebaseReference.child("in").setValue("-")
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    Log.e(TAG, "Error resetting input node.", e);
                                                    if (!commandDisposable.isDisposed()) {
                                                        observer.onError(e);
                                                    }
                                                }
                                            })
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    if (!commandDisposable.isDisposed()) {
                                                        observer.onSuccess(new Pair<>(CommandResult.Ok, deviceEntity));
                                                    }
                                                }
                                            });
                                }
                            };
                        }
                    }
                })
                .retry(3, throwable -> {
                    Log.e(TAG, "Error fetching device. ", throwable);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Pair<CommandResult, DeviceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        // Load start is signalled once per call; retries resubscribe upstream of
                        // this observer and do not repeat it.
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(Pair<CommandResult, DeviceEntity> commandResult) {
                        // The load counts as finished before the result is examined, so
                        // PasswordMissing and update results also end the loader.
                        dataLoader.onLoadSuccess(null);
                        // A result missing either part is reported to the view as a
                        // TimeoutException.
                        if (commandResult != null && commandResult.first != null && commandResult.second != null) {
                            App.logE(TAG, "command result: " + commandResult.first.name());
                            // Any result other than these three cases leaves the view unchanged
                            // apart from the finished load.
                            switch (commandResult.first) {
                                case SoftwareUpdateRequested:
                                    dashboardView.showSoftwareUpdateDialog(commandResult.second);
                                    break;
                                case PasswordMissing:
                                    dashboardView.showDevicePasswordDialog(commandResult.second);
                                    break;
                                case Ok:
                                    dashboardView.showDeviceDetailsFragment(commandResult.second);
                                    break;
                            }
                        } else {
                            dashboardView.onDeviceFetchError(new TimeoutException());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        App.logE(TAG, "Error displaying device", e);
                        // Reached only after the retries above are used up.
                        dataLoader.onLoadFailed(e);
                    }
                });
    }


    /**
     * Posts a Remove change for observers of itemChange, then hands the device to the view's
     * long-click callback. setValue requires the main thread, so this must be called there.
     */
    @Override
    public void removeDevice(DeviceEntity deviceEntity) {
        itemChange.setValue(new Pair<ChangeType, DeviceEntity>(ChangeType.Remove, deviceEntity));
        dashboardView.onDeviceLongClick(deviceEntity);
    }

    /**
     * Exposed as mutable so the screen can observe it; removeDevice is the only writer in this
     * class.
     */
    public MutableLiveData<Pair<ChangeType, DeviceEntity>> getItemChange() {
        return itemChange;
    }

    @Override
    public void onConnectPress() {
        navigator.onConnectPressAction();
    }

    /**
     * Starts two streams, both held in the composite, so clearing on pause or stop ends them and
     * the next onResume starts them again. One shows cached devices as inactive, then merges live
     * local, Firebase-account and thermometer sources, saving each device and adding it to the
     * view. The other deactivates devices the repository reports as inactive.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "resumed");
        dashboardRepository.loadCachedDevices()
                .doOnError(throwable -> Log.e(TAG, "Error fetching cached devices.", throwable))
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .map(deviceEntities -> {
                    for (DeviceEntity deviceEntity : deviceEntities) {
                        // Cached entries are shown inactive until a live source emits them again
                        // with isActive set to 1.
                        deviceEntity.setIsActive(0);
                    }
                    return deviceEntities;
                })
                .flatMap(cachedDevices -> {
                    Log.d(TAG, "num devices found: " + cachedDevices);
                    // The cached list reaches the view before the local listener is subscribed, so
                    // live devices arrive on top of it.
                    dashboardView.addDevices(cachedDevices);
                    return dashboardRepository.listenForLocalDevices()
                            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                            .map(deviceEntity -> {
                                // Both timestamps get the same current time, and the device is
                                // marked as reached over WIFI.
                                long time = System.currentTimeMillis();
                                deviceEntity.setLastSeen(time);
                                deviceEntity.setAliveTime(time);
                                deviceEntity.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_WIFI);
                                deviceEntity.setIsActive(1);
                                // Recording the id here lets the Firebase and thermometer filters
                                // drop the same device. An id only counts once a local emission
                                // has passed this point.
                                if (!detectedDevices.contains(deviceEntity.getDeviceId())) {
                                    detectedDevices.add(deviceEntity.getDeviceId());
                                }
                                return deviceEntity;
                            });
                })

                .mergeWith(dashboardRepository.listenForUserFirebaseDevices()
                        .filter(new Predicate<DeviceEntity>() {
                            @Override
                            public boolean test(DeviceEntity deviceEntity) throws Exception {
                                // Filtering runs per emission, so a Firebase device seen before
                                // its local discovery still passes.
                                return !detectedDevices.contains(deviceEntity.getDeviceId());
                            }
                        })
                        .onErrorResumeNext(Observable.empty())
                        .doOnSubscribe(disposable -> {
                            if (disposable != null) {
                                compositeDisposable.add(disposable);
                            }
                        })
                        .map(deviceEntity -> {
                            Log.d(TAG, "firebase device: " + deviceEntity.getName());
                            // Account devices are tagged INTERNET and get the same current-time
                            // stamps as local ones.
                            deviceEntity.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET);
                            long time = System.currentTimeMillis();
                            deviceEntity.setLastSeen(time);
                            deviceEntity.setAliveTime(time);
                            deviceEntity.setIsActive(1);
                            return deviceEntity;
                        }))
                .flatMap(deviceEntity -> {
                    // A one-element array lets the lambdas share the insert's disposable.
                    // doFinally can then remove it from the composite without disposing it, so the
                    // composite does not grow by one entry per device.
                    final Disposable[] insertDisposable = new Disposable[1];
                    return deviceDao.insert(deviceEntity)
                            .doOnSubscribe(disposable -> compositeDisposable.add(insertDisposable[0] = disposable))
                            .doFinally(() -> compositeDisposable.delete(insertDisposable[0]))
                            .onErrorReturnItem(-1L)
                            .flatMapObservable(aLong -> {
                                if (aLong != -1L) {
                                    dashboardView.notifyNewDevice(deviceEntity);
                                }
                                return Observable.just(deviceEntity);
                            });
                })


                .mergeWith(dashboardRepository.listenForThermometers()
                        .filter(deviceEntity -> !detectedDevices.contains(deviceEntity.getDeviceId()))
                        .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                        .map(deviceEntity -> {
                            deviceEntity.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET);
                            long time = System.currentTimeMillis();
                            deviceEntity.setLastSeen(time);
                            deviceEntity.setAliveTime(time);
                            deviceEntity.setIsActive(1);
                            return deviceEntity;
                        })
                .flatMap(deviceEntity -> {
                    final Disposable[] insertDisposable = new Disposable[1];
                    return deviceDao.insert(deviceEntity)
                            .doOnSubscribe(disposable -> compositeDisposable.add(insertDisposable[0] = disposable))
                            .doFinally(() -> compositeDisposable.delete(insertDisposable[0]))
                            .onErrorReturnItem(-1L)
                            .flatMapObservable(aLong -> {
                                if (aLong != -1L) {
                                    dashboardView.notifyNewDevice(deviceEntity);
                                }
                                return Observable.just(deviceEntity);
                            });
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceEntity deviceEntity) {
                        Log.d(TAG, "device id: " + deviceEntity.getName());
                        dashboardView.addDevice(deviceEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error nothing restarts this stream until the next onResume.
                        Log.e(TAG, "Error fetching device.", e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Device fetching finished.");
                    }
                });

        // Runs independently of the list stream. retry() with no limit resubscribes after every
        // error, so onError below is never reached and the watch ends only when the composite is
        // cleared.
        dashboardRepository.listenForInactiveDevices(7000)
                .doOnError(throwable -> Log.e(TAG, "Error modifying devices list.", throwable))
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeviceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeviceEntity deviceEntity) {
                        dashboardView.deactivateDevice(deviceEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error removing device.", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onPause() {
        // clear() disposes every held subscription but keeps the container usable, so the next
        // onResume can register again; after dispose() any later addition would be disposed at
        // once.
        compositeDisposable.clear();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Same as onPause; clearing an already empty container does nothing.
        compositeDisposable.clear();
    }

    /**
     * Saves a new password through the DAO, showing the loader meanwhile and passing errors to the
     * view. This subscription is not put in the composite, so pausing does not cancel it.
     */
    @Override
    public void updateDevicePassword(String deviceId, String password) {
        deviceDao.updateDevicePassword(deviceId, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dashboardView.showLoader();
                    }

                    @Override
                    public void onComplete() {
                        dashboardView.hideLoader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dashboardView.hideLoader();
                        dashboardView.onError(e);
                    }
                });
    }
}
