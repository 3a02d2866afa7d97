/*
 * Holds the error report screen's state and drives three flows through the repository, each run on
 * an io thread and delivered on the main thread. start loads the device list into the shared
 * adapter, onDeviceSelected streams command results for one device into a fresh report model, and
 * sendReport copies the typed email and description into that model, validates it and saves it.
 * Every flow reports progress through the SimpleDataLoader, while the ErrorRaportView hears only
 * about validation failures and a finished save.
 */
package com.galroto.wifi.lifebooster.raporting.viewmodel;

import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.adapter.DeviceArrayAdapter;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.raporting.data.DeviceErrorRaportRepository;
import com.galroto.wifi.lifebooster.raporting.data.ErrorRaportModel;
import com.galroto.wifi.lifebooster.raporting.ui.model.ErrorRaportView;
import com.galroto.wifi.lifebooster.raporting.ui.model.ErrorRaportView.ErrorRaportValidationResult;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one ErrorRaportModel per selected device. Device data and the text fields are written
 * into it, and it is validated and saved on send.
 */
public class ErrorRaportingViewModel extends BaseObservable {

    private static final String TAG = "ErrorRaportingViewModel";

    /**
     * The typed email and, below, the description live in these fields; their values enter the
     * report model only when sendReport runs, so earlier edits are held here, not in the model.
     */
    public ObservableField<String> selectedEmail = new ObservableField<>();

    public ObservableField<String> errorDescription = new ObservableField<>();

    /**
     * Starts as an empty list rather than null and is replaced by each successful device list
     * load.
     */
    protected ObservableField<List<? extends DeviceEntity>> availableDevices = new ObservableField<>(
            new ArrayList<>()
    );

    /**
     * sendReport reads this field, so it sends whichever model the latest device selection
     * created.
     */
    protected ErrorRaportModel errorRaportModel;

    protected DeviceErrorRaportRepository repository;

    protected ErrorRaportView errorRaportView;

    protected SimpleDataLoader dataLoader;

    protected DeviceArrayAdapter deviceArrayAdapter;

    /**
     * Subscription of the current device data read, kept so the next selection can dispose it
     * before starting its own.
     */
    private Disposable deviceDataLoad;

    public ErrorRaportingViewModel(
            DeviceErrorRaportRepository repository,
            ErrorRaportView errorRaportView,
            SimpleDataLoader dataLoader,
            DeviceArrayAdapter deviceArrayAdapter
    ) {
        this.errorRaportModel = new ErrorRaportModel();
        this.repository = repository;
        this.errorRaportView = errorRaportView;
        this.dataLoader = dataLoader;
        this.deviceArrayAdapter = deviceArrayAdapter;
    }

    public void start() {
        // Cleared before the reload so that calling start again, as on each resume, does not
        // append the device list a second time.
        deviceArrayAdapter.clear();
        repository.getDevicesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<DeviceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(List<DeviceEntity> deviceEntities) {
                        Log.d(TAG, "devices count: " + deviceEntities.size());
                        dataLoader.onLoadSuccess(null);
                        availableDevices.set(deviceEntities);
                        deviceArrayAdapter.addAll(deviceEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataLoader.onLoadFailed(e);
                    }
                });
    }

    /**
     * Stops the read of the device selected before and starts a fresh report model, so the report
     * holds only this device's values.
     */
    public void onDeviceSelected(final DeviceEntity device) {
        if (deviceDataLoad != null) deviceDataLoad.dispose();
        errorRaportModel = new ErrorRaportModel();
        repository.loadDeviceData(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<CommandList, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        deviceDataLoad = d;
                        dataLoader.onLoadStart();
                        // The device id is set on subscription, before any onNext, so the model
                        // names the device even when no command data arrives.
                        errorRaportModel.setDeviceId(device.getDeviceId());
                    }

                    @Override
                    public void onNext(Pair<CommandList, String> commandListStringPair) {
                        // A pair is used only when the pair, its command and its value are all
                        // non-null; anything else is logged and skipped.
                        if ( commandListStringPair != null && commandListStringPair.first != null && commandListStringPair.second != null ) {
                            Log.d(TAG, "received data for command: " + commandListStringPair.first.name());
                            // Commands not listed below match no case and leave the model
                            // unchanged.
                            switch (commandListStringPair.first) {
                                case MAC:
                                    errorRaportModel.setMac(commandListStringPair.second);
                                    break;
                                case IP:
                                    errorRaportModel.setLocalIp(commandListStringPair.second);
                                    break;
                                case RSSI:
                                    errorRaportModel.setRssi(commandListStringPair.second);
                                    break;
                                case WorkType:
                                    errorRaportModel.setWorkType(commandListStringPair.second);
                                    break;
                                case GetDeviceName:
                                    errorRaportModel.setDeviceUserAssignedName(commandListStringPair.second);
                                    break;
                                // All six schedule commands share one path: the value is passed to
                                // addWorkProgram keyed by the command's enum name, e.g.
                                // "LampWorkTimes", so each schedule type is recorded under its own
                                // key.
                                case LampStormTimes:
                                case LampWorkTimes:
                                case LampSunriseTimes:
                                case LampSunsetTimes:
                                case SocketLinkDuoGetWorkTimes:
                                case SocketLinkCyclicWorkTimes:
                                    errorRaportModel.addWorkProgram(commandListStringPair.first.name(), commandListStringPair.second);
                                    break;
                            }
                        } else {
                            Log.e(TAG, "Null pair data.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error fetching device info.", e);
                        dataLoader.onLoadFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Success is signalled only when the stream completes, after every command
                        // value has been written into the model.
                        dataLoader.onLoadSuccess(null);
                    }
                });
    }

    public void sendReport(View clickedView) {
        // Copying at send time means validation sees the latest typed values; a field the user
        // never filled stays null here.
        errorRaportModel.setUserEmail(selectedEmail.get());
        errorRaportModel.setProblemDescription(errorDescription.get());

        ErrorRaportView.ErrorRaportValidationResult validationResult = validateReport(errorRaportModel);
        // Any result other than Ok stops here, so nothing is saved and the view shows the matching
        // message.
        if ( !validationResult.equals(ErrorRaportValidationResult.Ok) ) {
            errorRaportView.showErrorValidationError(validationResult);
        } else {
            repository.saveErrorRaport(errorRaportModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            dataLoader.onLoadStart();
                        }

                        @Override
                        public void onComplete() {
                            // The loader is told first, then the view, whose handler shows a toast
                            // and leaves the screen.
                            dataLoader.onLoadSuccess(null);
                            errorRaportView.showRaportSendMessage();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A save failure is logged and passed to the loader only; the view
                            // gets no callback, so the screen stays open with the typed data.
                            Log.e(TAG, "Error saving error raport.", e);
                            dataLoader.onLoadFailed(e);
                        }
                    });
        }
    }

    /**
     * A null model, email or description gives ErrorMissingFields, checked first so the pattern
     * never sees a null email. Empty strings are not null: an empty email then fails the pattern
     * and yields InvalidEmail, while an empty description passes. For example, a filled
     * description with an email lacking an @ sign returns InvalidEmail.
     */
    protected ErrorRaportValidationResult validateReport(ErrorRaportModel raportModel ) {
        if ( (raportModel == null || raportModel.getUserEmail() == null || raportModel.getProblemDescription() == null) ) {
            return ErrorRaportValidationResult.ErrorMissingFields;
        }

        if ( !Patterns.EMAIL_ADDRESS.matcher(raportModel.getUserEmail()).matches() ) {
            return ErrorRaportValidationResult.InvalidEmail;
        }

        return ErrorRaportValidationResult.Ok;
    }

}
