/*
 * Backs the screen for adding a Socket Duo work program. It reports whether thermometers are
 * available and, when an add button is pressed, counts the existing programs of that kind before
 * asking the navigator to open a form or show a limit message. onStart fills
 * thermometersAvailable. Each counting handler runs one repository query on the io scheduler and
 * handles the result on the main thread. Every subscription goes into one CompositeDisposable that
 * onPaused clears, and showLoader tracks the counting queries that are in flight.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.data.repository.SocketDuoRepository;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nonnull;

public class WorkThermostatAddViewModel
extends BaseObservable
{
    public static final String TAG = WorkThermostatAddViewModel.class.getSimpleName();

    // form types passed to the navigator
    final int TYPE_THERMOSTAT_TIME = 3;
    final int TYPE_THERMOSTAT_CYCLIC = 4;
    final int TYPE_THERMOSTATING = 7;

    // maximum number of programs per mode
    final int MAX_THERMOSTAT_CYCLIC = 8;
    final int MAX_THERMOSTAT_TIME = 14;

    private SocketDuoRepository repository;
    private SocketDuoAddNavigator navigator;
    /**
     * Gathers the subscriptions so that onPaused can cancel them together. clear, unlike dispose,
     * leaves the container usable for queries made after the screen resumes.
     */
    private CompositeDisposable compositeDisposable;
    private DataLoader dataLoader;

    /**
     * Bound to a progress view. It is set true when a count query subscribes and false when that
     * query succeeds or fails.
     */
    public ObservableField<Boolean> showLoader = new ObservableField<>(false);
    /**
     * Set true on the first emitted thermometer and never set back to false here. It stays false
     * if the repository completes without emitting anything.
     */
    public ObservableField<Boolean> thermometersAvailable = new ObservableField<>(false);

    private final DeviceEntity mDeviceEntity;

    public WorkThermostatAddViewModel(@Nonnull DeviceEntity deviceEntity, @Nonnull SocketDuoRepository repository, @Nonnull SocketDuoAddNavigator navigator, DataLoader dataLoader)
    {
        this.mDeviceEntity = deviceEntity;
        this.repository = repository;

        this.navigator = navigator;
        this.compositeDisposable = new CompositeDisposable();
        this.dataLoader = dataLoader;
    }

    public void onStart()
    {
        // Each emitted thermometer reports a load success, and completion reports one more. With
        // two thermometers the loader sees one onLoadStart followed by three onLoadSuccess calls.
        repository.getAvailableThermometers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<DeviceEntity>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    compositeDisposable.add(disposable);
                    dataLoader.onLoadStart();
                }

                @Override
                public void onNext(DeviceEntity deviceEntity) {
                    dataLoader.onLoadSuccess(null);
                    thermometersAvailable.set(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e(TAG, "Error fetching thermometers list.", throwable);
                    dataLoader.onLoadFailed(throwable);
                }

                @Override
                public void onComplete() {
                    dataLoader.onLoadSuccess(null);
                }
            });
    }


    /**
     * Reads the time programs and opens simple mode unless too many already exist. This check
     * compares against the literal 12, not the MAX constants.
     */
    public void onAddSimplePress(View view)
    {
        // subscribeOn applies wherever it sits in the chain, so the query runs on the io
        // scheduler. observeOn delivers the result on the main thread, where the observable fields
        // and the navigator are used.
        repository.getSocketLinkDuoTimeMode()
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .flatMap(timeMode -> {
                // Wraps the raw time-mode result as Time frames so that getFrames can supply the
                // program count.
                SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(timeMode.getResult(),
                    SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);
                return Single.just(frame);
            })
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleObserver<SocketDuoWorkTimeFrame>() {
                @Override public void onSubscribe(Disposable disposable) {
                    showLoader.set(true);
                }

                @Override public void onSuccess(SocketDuoWorkTimeFrame frame){
                    showLoader.set(false);
                    // With 12 existing programs simple mode opens. With 13 the limit message is
                    // shown.
                    if (frame.getFrames().size() > 12) {
                        navigator.displayMaxReachedModal(view.getContext()
                            .getString(R.string.work_type_max_work_types_reached));
                    }
                    else {
                        navigator.showAddSimpleMode();
                    }
                }

                @Override public void onError(Throwable error){
                    navigator.onError(error);
                    showLoader.set(false);
                }
            });
    }

    /**
     * Opens the time-program form, type 3, unless MAX_THERMOSTAT_TIME programs already exist.
     */
    public void onAddTimeViewPress(View view)
    {
        repository.getSocketLinkDuoTimeMode()
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .flatMap(timeMode -> {
                SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(timeMode.getResult(),
                    SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);
                return Single.just(frame);
            })
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleObserver<SocketDuoWorkTimeFrame>() {
                @Override public void onSubscribe(Disposable disposable) {
                    Log.d(TAG, "Subscribed query for time programs.");
                    showLoader.set(true);
                }

                @Override public void onSuccess(SocketDuoWorkTimeFrame frame){
                    showLoader.set(false);
                    Log.d(TAG, "num frames: " + frame.getFrames().size()
                        + " max frames allowed: " + MAX_THERMOSTAT_TIME);
                    // Because the check is >=, reaching the limit blocks the form: 13 programs
                    // opens the form for a 14th, and 14 shows the message.
                    if (frame.getFrames().size() >= MAX_THERMOSTAT_TIME) {
                        navigator.displayMaxReachedModal(view.getContext()
                            .getString(R.string.work_type_max_work_types_reached));
                    }
                    else {
                        navigator.showAddForm(TYPE_THERMOSTAT_TIME);
                    }
                }

                @Override public void onError(Throwable error) {
                    Log.e(TAG, "Error fetching socket time programs.", error);
                    showLoader.set(false);
                    navigator.onError(error);
                }
            });
    }

    /**
     * Follows the same flow as onAddTimeViewPress over the periodic programs, with
     * MAX_THERMOSTAT_CYCLIC as the limit and form type 4.
     */
    public void onAddWaveViewPress(View view)
    {
        repository.getSocketLinkDuoPeriodicMode()
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .flatMap(cyclicMode -> {
                SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(cyclicMode.getResult(),
                    SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);
                return Single.just(frame);
            })
            .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleObserver<SocketDuoWorkTimeFrame>() {
                @Override public void onSubscribe(Disposable disposable){
                    Log.d(TAG, "Subscribed query for wave programs.");
                    showLoader.set(true);
                }

                @Override public void onSuccess(SocketDuoWorkTimeFrame frame){
                    Log.d(TAG, "num frames: " + frame.getFrames().size()
                        + " max frames allowed: " + MAX_THERMOSTAT_CYCLIC);
                    showLoader.set(false);
                    // With 7 cyclic programs the form opens. With 8 or more the limit message is
                    // shown.
                    if (frame.getFrames().size() >= MAX_THERMOSTAT_CYCLIC) {
                        navigator.displayMaxReachedModal(view.getContext()
                            .getString(R.string.work_type_max_work_types_reached));
                    }
                    else {
                        navigator.showAddForm(TYPE_THERMOSTAT_CYCLIC);
                    }
                }

                @Override public void onError(Throwable error){
                    Log.e(TAG, "Error fetching socket wave programs.", error);
                    showLoader.set(false);
                    navigator.onError(error);
                }
            });
    }

    /**
     * Runs no count query, so the thermostating form, type 7, opens at once and showLoader stays
     * unchanged.
     */
    public void onAddThermostatingViewPress(View view)
    {
        navigator.showAddForm(TYPE_THERMOSTATING);
    }

    public void onPaused()
    {
        // Cancelling the pending queries means their callbacks never run after the pause. If a
        // count query is cut off this way, showLoader stays true.
        compositeDisposable.clear();
    }

    public void setNavigator(SocketDuoAddNavigator navigator)
    {
        // Callbacks read this field when they fire, so a query already in flight reports to the
        // navigator set at that moment.
        this.navigator = navigator;
    }

    public interface SocketDuoAddNavigator
    {
        void displayMaxReachedModal(String message);
        void showAddForm(int formType);
        void showAddSimpleMode();
        void onError(Throwable e);
    }
}
