/*
 * Holds the Celsius and Fahrenheit selection for one device and saves a change of unit to the
 * local database. start sets both flags from the entity's stored unit. onUnitChange sets the flags
 * and the entity from the tapped view, then writes the unit through the device DAO on an io
 * thread. It reports start, success or failure to the DataLoader that the fragment shares with its
 * activity.
 */
package com.galroto.wifi.lifebooster.device.settings;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseViewModel;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceSettingsUnitsViewModel extends BaseViewModel {
    private static final String TAG = "DeviceSettingsUnitsView";


    private AppDatabase mDatabase;
    private final DeviceEntity mDeviceEntity;
    private DataLoader dataLoader;

    /**
     * After start or a unit change, exactly one of the two flags is true.
     */
    private ObservableBoolean isCelsius = new ObservableBoolean(false);
    private ObservableBoolean isFahrenheit = new ObservableBoolean(false);


    public DeviceSettingsUnitsViewModel(Context context, DeviceEntity deviceEntity, DataLoader dataLoader) {
        super(context);
        mDeviceEntity = deviceEntity;
        mDatabase = App.getApplication(mContext).getDatabase();
        this.dataLoader = dataLoader;
    }

    public void start() {
        // A null device leaves both flags false.
        if (mDeviceEntity != null) {
            setSwitchCompatStatus();
        }
    }

    private void setSwitchCompatStatus() {
        // Any unit value other than FAHRENHEIT counts as Celsius, so an unknown value shows
        // Celsius selected.
        if (mDeviceEntity.getTemperatureUnit() != DeviceEntity.FAHRENHEIT) {
            isCelsius.set(true);
            isFahrenheit.set(false);

        } else {
            isCelsius.set(false);
            isFahrenheit.set(true);
        }
    }

    /**
     * Any view id other than the two unit controls leaves the unit as it was, but still reports a
     * load and writes the current value.
     */
    public void onUnitChange(View view) {
        if (view == null) {
            return;
        }
        // Always paired with onLoadSuccess or onLoadFailed from the write below.
        dataLoader.onLoadStart();
        switch (view.getId()) {
            case R.id.settings_celsius:
                isFahrenheit.set(false);
                isCelsius.set(true);
                mDeviceEntity.setTemperatureUnit(DeviceEntity.CELSIUS);
                break;
            case R.id.settings_units_fahrenheit:
                isFahrenheit.set(true);
                isCelsius.set(false);
                mDeviceEntity.setTemperatureUnit(DeviceEntity.FAHRENHEIT);
                break;
        }
        // The unit is read back from the entity, so the database gets what the switch just set;
        // results come back on the main thread for the loader.
        mDatabase.deviceDao().updateTemperatureUnit(mDeviceEntity.getDeviceId(), mDeviceEntity.getTemperatureUnit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // no implementation
                    }

                    @Override
                    public void onComplete() {
                        dataLoader.onLoadSuccess(null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "Error changing temperature unit.");
                        dataLoader.onLoadFailed(e);
                    }
                });
    }

    /**
     * Both getters return the same instance every time, so bound views follow later set calls.
     */
    @Bindable
    public ObservableBoolean getIsCelsius() {
        return isCelsius;
    }

    @Bindable
    public ObservableBoolean getIsFahrenheit() {
        return isFahrenheit;
    }
}
