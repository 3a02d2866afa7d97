/*
 * Holds the bindable state of the device details screen. The constructor fixes the device and
 * shows its IP. onStart subscribes the given DeviceInfoObserver to the repository's base info,
 * adding a temperature reading for thermometers and heaters not connected over the internet;
 * onStop tells that observer to stop. The observer writes replies back through the public fields
 * and setters such as setRSSI. Each label click opens DevicePropertyLabelEditorDialog with this
 * view model as listener, and onPropertyLabelChanged updates a sensor label together with its
 * derived calibration label.
 */
package com.galroto.wifi.lifebooster.common.device.ui.vm;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.device.ui.observer.DeviceInfoObserver;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.details.ui.dialog.DevicePropertyLabelEditorDialog;
import com.galroto.wifi.lifebooster.device.details.ui.listener.PropertyEditClickListenerFactory.DialogType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Values of the device details screen. DeviceInfoObserver fills them from the device replies; the
 * label buttons open an editor that renames the temperature sensors on the device.
 */
public class DeviceInfoViewModel extends BaseObservable implements DevicePropertyLabelEditorDialog.OnPropertyLabelChangedListener {

    /**
     * Text fields the layout binds to; each set call refreshes the bound views.
     */
    public final ObservableField<String> deviceName = new ObservableField<>();
    public final ObservableField<String> deviceIP = new ObservableField<>();
    public final ObservableField<String> deviceMAC = new ObservableField<>();
    public final ObservableField<String> firmwareVersion = new ObservableField<>();
    public final ObservableField<String> deviceWorkType = new ObservableField<>();
    public final ObservableField<String> deviceTimeZone = new ObservableField<>();
    public final ObservableField<String> deviceTime = new ObservableField<>();
    public final ObservableField<String> deviceRSSI = new ObservableField<>();
    /**
     * Five signal bars lit by setRSSI; bar 1 lights at the weakest signal and bar 5 needs the
     * strongest.
     */
    public final ObservableBoolean deviceRSSI1 = new ObservableBoolean();
    public final ObservableBoolean deviceRSSI2 = new ObservableBoolean();
    public final ObservableBoolean deviceRSSI3 = new ObservableBoolean();
    public final ObservableBoolean deviceRSSI4 = new ObservableBoolean();
    public final ObservableBoolean deviceRSSI5 = new ObservableBoolean();
    public final ObservableField<String> deviceTemperature = new ObservableField<>();
    public final ObservableField<String> deviceTemperatureCalibration = new ObservableField<>();
    public final ObservableField<String> ambientTemperature = new ObservableField<>();
    public final ObservableField<String> ambientTemperatureCalibration = new ObservableField<>();
    public final ObservableField<String> temperatureLabel = new ObservableField<>();
    public final ObservableField<String> temperatureCalibrationLabel = new ObservableField<>();
    public final ObservableField<String> ambientTemperatureLabel = new ObservableField<>();
    public final ObservableField<String> ambientTemperatureCalibarationLabel = new ObservableField<>();

    /**
     * Computed once in the constructor: true only for device types without a temperature sensor,
     * since the device is fixed for this view model.
     */
    private final ObservableBoolean operationModeVisibility;
    private final DeviceEntity device;
    private final DeviceRepository repository;
    private final DataLoader dataLoader;
    /**
     * Format of a calibration label, filled with the sensor's label.
     */
    private final String calibrationLabelPattern;
    /**
     * Kept so onStop can reach the observer passed to the latest onStart; null before the first
     * onStart.
     */
    private DeviceInfoObserver observer;

    public DeviceInfoViewModel(DeviceEntity device, DeviceRepository repository, DataLoader dataLoader,
                               String calibrationLabelPattern) {
        this.device = device;
        this.repository = repository;
        this.dataLoader = dataLoader;
        this.calibrationLabelPattern = calibrationLabelPattern;
        deviceIP.set(device.getIp());
        operationModeVisibility = new ObservableBoolean(!hasTemperature());
    }

    /**
     * Sends the base info (and, for a locally connected thermometer or heater, the temperature
     * reading) to the observer until onStop.
     */
    public void onStart(DeviceInfoObserver observer) {
        this.observer = observer;
        Observable<DeviceUpdateData> info = repository.getDeviceBaseInfo();
        // concatWith subscribes to the temperature source only after the base info completes, so
        // the reading always follows all base info; if the base info never completes, no reading
        // is requested.
        if (hasTemperature() && device.getConnectionType() != DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            // The reading's bytes are wrapped as a WaterTemperature reply, so the observer handles
            // it like a device reply to that command.
            info = info.concatWith(repository.getTemperature()
                    .map(reading -> new DeviceUpdateData(CommandList.WaterTemperature, reading.getBytes())));
        }
        // Subscription happens on the IO scheduler and delivery on the main thread, so the
        // observer can update bound fields directly.
        info.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void onStop() {
        // Calling onStop before any onStart does nothing.
        if (observer != null) {
            observer.stopObserving();
        }
    }

    @Bindable
    public ObservableBoolean getOperationModeVisibility() {
        return operationModeVisibility;
    }

    @Bindable
    public int getTemperatureVisibility() {
        // Thermometers and heaters show the temperature rows; every other type uses GONE, so the
        // rows take no space.
        return hasTemperature() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getAmbientTemperatureVisibility() {
        // Only thermometers show the ambient rows, so a heater has a temperature row but no
        // ambient one.
        return device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER ? View.VISIBLE : View.GONE;
    }

    /**
     * The reading is the signal loss in dB (e.g. 67 for -67 dBm); each 10 dB less lights one more
     * bar.
     */
    public void setRSSI(int rssi) {
        // Math.abs accepts the reading with either sign: 67 and -67 both show "-67 dBm". A loss of
        // 67 lights bars 1 to 3 (below 95, 85 and 75) and leaves bars 4 and 5 dark (not below 65
        // or 55); a loss of 95 or more lights none.
        int loss = Math.abs(rssi);
        deviceRSSI.set("-" + loss + " dBm");
        deviceRSSI1.set(loss < 95);
        deviceRSSI2.set(loss < 85);
        deviceRSSI3.set(loss < 75);
        deviceRSSI4.set(loss < 65);
        deviceRSSI5.set(loss < 55);
    }

    public void setTimeZone(String timeZone) {
        deviceTimeZone.set(timeZone);
    }

    public void setTemperatureLabel(String label) {
        temperatureLabel.set(label);
    }

    public void setTemperatureCalibrationLabel(String label) {
        temperatureCalibrationLabel.set(label);
    }

    public void setAmbientTemperatureLabel(String label) {
        ambientTemperatureLabel.set(label);
    }

    public void setAmbientTemperatureCalibarationLabel(String label) {
        ambientTemperatureCalibarationLabel.set(label);
    }

    public void temperatureLabelOnClick(View view) {
        // Passes the current label and this view model as listener, so a confirmed edit comes back
        // through onPropertyLabelChanged.
        new DevicePropertyLabelEditorDialog(view.getContext(), repository, dataLoader, DialogType.TemperatureLabelSet,
                this, R.string.label_device_temperature, temperatureLabel.get()).show();
    }

    public void ambientTemperatureLabelOnClick(View view) {
        new DevicePropertyLabelEditorDialog(view.getContext(), repository, dataLoader, DialogType.AmbientTemperatureLabelSet,
                this, R.string.label_device_temperature_ambient, ambientTemperatureLabel.get()).show();
    }

    @Override
    public void onPropertyLabelChanged(DialogType dialogType, String label) {
        // The calibration label follows the sensor label: with the pattern "%s calibration" and
        // the label "Tank" it becomes "Tank calibration". Any other dialog type changes nothing.
        if (dialogType == DialogType.TemperatureLabelSet) {
            setTemperatureLabel(label);
            setTemperatureCalibrationLabel(String.format(calibrationLabelPattern, label));
        } else if (dialogType == DialogType.AmbientTemperatureLabelSet) {
            setAmbientTemperatureLabel(label);
            setAmbientTemperatureCalibarationLabel(String.format(calibrationLabelPattern, label));
        }
    }

    private boolean hasTemperature() {
        // Thermometers and heaters are the only types treated as having a temperature sensor.
        return device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER || device.getType() == DeviceEntity.DEVICE_TYPE_HEATER;
    }
}
