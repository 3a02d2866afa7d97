/*
 * Backs a settings screen for a device with two outputs, through data binding. start() fetches a
 * status string from the DeviceRepository and splits it into one code per output. Each code is
 * mapped onto that output's steady switch, its smart-light flag and its light-option radio group.
 * The click handlers send the user's choices back through the repository as RxJava Singles that
 * run on the io scheduler and report on the main thread. Each subscription joins a shared
 * CompositeDisposable that onPause clears. Every request is wrapped in SHOW_LOADER and HIDE_LOADER
 * posts to the alarms live data, and the dataLoaded flag holds back some handlers while the first
 * status query is running.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.list;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.BaseViewModel;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.model.SocketLinkWorkStatus;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkThermostatSettingsViewModel extends BaseViewModel {
    /**
     * Callback into the view that owns the option radio groups. Group is 0 for the first output
     * and 1 for the second, and option is an index within that group. -1 is passed when a status
     * code names no option.
     */
    public interface LightSelector {
        void selectCheckboxGroup(int group, int option);
        void clearChecks(int group);
    }

    private static final String TAG = "WorkThermostatSettingsViewModel";

    /**
     * Wrapping the entity lets setDevice fire the callback registered in the constructor, which
     * copies the new value into mDeviceEntity.
     */
    private final ObservableField<DeviceEntity> mDeviceObservable = new ObservableField<>();
    private DeviceEntity mDeviceEntity;
    public ObservableBoolean mSteadyMode = new ObservableBoolean(false);
    public ObservableBoolean mAutoMode = new ObservableBoolean(false);
    public ObservableBoolean mSteadyModeWorkingFirst = new ObservableBoolean(false);

    public ObservableBoolean outputOneChecked  = new ObservableBoolean(false);
    public ObservableBoolean smartLightOneOn = new ObservableBoolean(false);
    public ObservableBoolean lightModeOneOn = new ObservableBoolean(false);
    public ObservableBoolean sunriseModeOneOn = new ObservableBoolean(false);
    public ObservableBoolean lunarModeOneOn = new ObservableBoolean(false);

    public ObservableBoolean outputTwoChecked = new ObservableBoolean(false);
    public ObservableBoolean smartLightTwoOn = new ObservableBoolean(false);
    public ObservableBoolean lightModeTwoOn = new ObservableBoolean(false);
    public ObservableBoolean sunriseModeTwoOn = new ObservableBoolean(false);
    public ObservableBoolean lunarModeTwoOn = new ObservableBoolean(false);

    public ObservableBoolean mSteadyModeWorkingSecond = new ObservableBoolean(false);
    private boolean isOnOffFirstEnabled = true;
    private boolean isOnOffSecondEnabled = true;
    private SocketLinkDuoModesFragment mSocketLinkDuoModesFragment;
    private SocketLinkWorkStatus mWorkStatus = new SocketLinkWorkStatus();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DeviceRepository repository;
    private DeviceAlarmsLiveData alarmsLiveData;
    /**
     * Starts true and is false only while the status query from start is subscribed.
     * onSteadyModeWorkingFirst, onSteadyModeWorkingSecond and onSetSmartLight return early while
     * it is false, so they cannot act on switches that have not been filled in yet.
     */
    private boolean dataLoaded = true;
    /**
     * May be null. Every use checks for null, so without a selector the switches still update but
     * no radio is selected or cleared.
     */
    private LightSelector lightSelector;

    public WorkThermostatSettingsViewModel(Context context, DeviceEntity deviceEntity,
                                           DeviceRepository deviceRepository,
                                           DeviceAlarmsLiveData liveData,
                                           LightSelector selector) {
        super(context);
        mDeviceEntity = deviceEntity;
        repository = deviceRepository;
        alarmsLiveData = liveData;
        mWorkStatus = new SocketLinkWorkStatus();
        lightSelector = selector;
        // Keeps mDeviceEntity equal to the value last passed to setDevice. The entity given to the
        // constructor holds only until the first setDevice call.
        mDeviceObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mDeviceEntity = mDeviceObservable.get();
            }
        });

        mSteadyModeWorkingFirst
                .addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        Log.d(TAG, "Steady working first called.");
                    }
                });
    }

    public void setDevice(DeviceEntity deviceEntity) {
        mDeviceObservable.set(deviceEntity);
    }

    /**
     * Loads the current state of both outputs. The loader is shown before subscribing and hidden
     * on both success and error. Both paths also set dataLoaded back to true, so input is accepted
     * again even after a failed query.
     */
    public void start() {
        alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
        repository.getSocketLinkStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "Subscribed for socket status.");
                        // Set here and not before the call, so the flag is lowered only once the
                        // subscription actually exists.
                        dataLoaded = false;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String res) {
                        String things[];
                        Log.d(TAG, "result: " + res);
                        // The reply is read as at least two colon-separated integers, first output
                        // then second. For "1:16" the first output gets code 1: steady and smart
                        // light on, option 2 selected in group 0. The second output gets code 16:
                        // its steady switch turns off.
                        things = res.split(":");
                        setupObservables(Integer.valueOf(things[0]), 0, mSteadyModeWorkingFirst,
                                smartLightOneOn, lightModeOneOn, sunriseModeOneOn, lunarModeOneOn);
                        setupObservables(Integer.valueOf(things[1]), 1, mSteadyModeWorkingSecond,
                                smartLightTwoOn, lightModeTwoOn, sunriseModeTwoOn, lunarModeTwoOn);
                        // The loader is hidden and input re-enabled only after both outputs have
                        // been applied, so a click cannot land between the two updates.
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        dataLoaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "Error querying automode on/off.", e);
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        dataLoaded = true;
                    }
                });

    }

    /**
     * clear disposes every pending request but leaves the container usable. Start and the click
     * handlers can therefore add new subscriptions after the screen resumes.
     */
    public void onPause() {
        compositeDisposable.clear();
    }

    // Maps an output status code to the switches and the selected light mode radio.
    protected void setupObservables(int result, int group, ObservableBoolean steadyMode,
                                    ObservableBoolean smartLightOn,
                                    ObservableBoolean lightOn,
                                    ObservableBoolean sunriseOn,
                                    ObservableBoolean lunarOn) {
        Log.d(TAG, "string to process: " + result );
        // Codes below 8 turn the output and its smart light on and pick a radio. Code 1 selects
        // option 2, code 2 selects option 1 and code 4 selects option 0. Code 0 and unmatched
        // codes such as 3 or 5 pass -1. Code 8 turns both switches on without touching the radios,
        // 16 turns only the steady switch off, 32 turns it on, and any other value changes
        // nothing.
        if (result < 8) {
            steadyMode.set(true);
            smartLightOn.set(true);
            if (lightSelector != null) {
                int id = -1;
                switch (result) {
                    case 0:
                        break;
                    case 1:
                        id = 2;
                        break;
                    case 2:
                        id = 1;
                        break;
                    case 4:
                        id = 0;
                        break;
                }
                lightSelector.selectCheckboxGroup(group, id);
            }
        } else if (result == 8) {
            steadyMode.set(true);
            smartLightOn.set(true);
        } else if (result == 16) {
            // Only the steady switch is cleared. The smart-light flag and the radios keep their
            // earlier state.
            steadyMode.set(false);
        } else if (result == 32) {
            steadyMode.set(true);
        }
    }

    public boolean isSmartLightActive(int lightetteBit, int lightSwitch) {
        return false;
    }

    public void onSetAutoMode() {

    }

    /**
     * Bound to the first output's checkbox. Unchecking it also clears the smart-light flag and
     * radio group 0. Checking it changes nothing here.
     */
    public void onCheckChangedFirst(CompoundButton button, boolean checked) {
        if (!checked) {
            smartLightOneOn.set(false);
            clearRadiosFirst();
        }
    }

    /**
     * Applies the first output's on/off switch before the device answers. The observable is
     * updated and, when switching off, the smart-light flag and radios are cleared, and only then
     * is the request sent.
     */
    public void onSteadyModeWorkingFirst(final View v) {
        if (!dataLoaded) {
            Log.e(TAG, "Data not loaded yet.");
            return;
        }

        boolean newValue = ((CompoundButton)v).isChecked();
        mSteadyModeWorkingFirst.set(newValue);
        if (!newValue) {
            smartLightOneOn.set(false);
            clearRadiosFirst();
        }
        // observeOn comes before subscribeOn. subscribeOn still moves the request onto the io
        // scheduler wherever it sits in the chain, and the callbacks below run on the main thread.
        repository.setOnOff(newValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        // The loader is shown from onSubscribe, so it appears only once the
                        // request is actually underway.
                        alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                    }

                    @Override
                    public void onSuccess(String s) {
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                    }

                    @Override
                    public void onError(Throwable e) {
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        // After the toast, the checkbox view is set back to the value it had
                        // before the click.
                        Toast.makeText(mContext, R.string.error_default_msg, Toast.LENGTH_LONG).show();
                        ((CompoundButton)v).setChecked(!newValue);
                    }
                });
    }

    /**
     * Same as onCheckChangedFirst, for the second output and radio group 1.
     */
    public void onCheckChangedSecond(CompoundButton button, boolean checked) {
        if (!checked) {
            smartLightTwoOn.set(false);
            clearRadiosSecond();
        }
    }

    /**
     * Same flow as onSteadyModeWorkingFirst, for the second output through setOnOffSecond and
     * radio group 1.
     */
    public void onSteadyModeWorkingSecond(View v) {
        Log.d(TAG, "steady second clicked");
        if (!dataLoaded) {
            Log.e(TAG, "Data not yet loaded.");
            return;
        }

        // The view's checked state after the click is the new requested value. On error it is
        // inverted to put the switch back.
        boolean newValue = ((CompoundButton)v).isChecked();
        mSteadyModeWorkingSecond.set(newValue);
        if (!newValue) {
            smartLightTwoOn.set(false);
            clearRadiosSecond();
        }
        repository.setOnOffSecond(newValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "Success: " + s);
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error requesting second socket duo output", e);
                        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        Toast.makeText(mContext, R.string.error_default_msg, Toast.LENGTH_LONG).show();
                        ((CompoundButton)v).setChecked(!newValue);
                    }
                });
    }

    @Override
    @Bindable
    public ObservableBoolean getSteadyMode() {
        return mSteadyMode;
    }

    @Override
    @Bindable
    public ObservableBoolean getAutoMode() {
        return mAutoMode;
    }

    @Bindable
    public ObservableBoolean getSteadyModeWorkingFirst() {
        return mSteadyModeWorkingFirst;
    }

    @Bindable
    public SocketLinkWorkStatus getWorkStatus() {
        return mWorkStatus;
    }

    public void setFragmentNavigator(SocketLinkDuoModesFragment fragmentNavigator) {
        mSocketLinkDuoModesFragment = fragmentNavigator;
    }

    /**
     * Clears radio group 0, the first output's light options.
     */
    protected void clearRadiosFirst() {
        if (lightSelector != null) {
            lightSelector.clearChecks(0);
        }
    }

    /**
     * Copies the first smart-light switch into outputOneChecked. Unchecking it clears radio group
     * 0 and sends setOnOff(true), so the output stays switched on without a light mode. Failures
     * are only logged: there is no toast and the view is not reverted.
     */
    public void onClickSmartLightFirst(View v) {
        boolean checked = ((CompoundButton)v).isChecked();
        outputOneChecked.set(checked);
        Log.d(TAG, "should reset? " + checked);
        if (!checked) {
            clearRadiosFirst();
            // Sent only on uncheck. Checking the switch sends nothing and waits for a radio choice
            // through onSetSmartLight.
            repository.setOnOff(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.d(TAG, "Command ok: " + s);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error setting work status.", e);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }
                    });
        }
    }

    /**
     * Clears radio group 1, the second output's light options.
     */
    protected void clearRadiosSecond() {
        if (lightSelector != null) {
            lightSelector.clearChecks(1);
        }
    }

    /**
     * Same as onClickSmartLightFirst, for the second output: outputTwoChecked, radio group 1 and
     * setOnOffSecond(true).
     */
    public void onClickSmartLightSecond(View v) {
        boolean checked = ((CompoundButton)v).isChecked();
        outputTwoChecked.set(checked);
        Log.d(TAG, "should reset? " + checked);
        if (!checked) {
            clearRadiosSecond();
            repository.setOnOffSecond(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.d(TAG, "Command ok: " + s);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error setting second mode", e);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }
                    });
        }
    }

    /**
     * Sends a smart-light selection for one output. SocketLinkWorkStatus.prepareCommand builds the
     * command string from the output and switch index.
     */
    public void onSetSmartLight(int output, int lightSwitch) {
        if (!dataLoaded) {
            Log.e(TAG, "Data not yet loaded.");
            return;
        }

        String command = SocketLinkWorkStatus.prepareCommand(output, lightSwitch);
        // A null command sends nothing and shows no loader, so the screen is left as it is.
        if (command != null) {
            repository.setSocketLinkDuoSmartLight(command)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                        }

                        @Override
                        public void onSuccess(String s) {
                            // Success only hides the loader. The switches keep whatever state the
                            // user set, and nothing is re-read from the device.
                            Log.d(TAG, "Socket link duo work status updated: " + s);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error updating socket link duo work status.", e);
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }
                    });
        }
    }

}
