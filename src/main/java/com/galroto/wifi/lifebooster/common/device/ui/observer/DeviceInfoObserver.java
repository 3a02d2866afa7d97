/*
 * Takes DeviceUpdateData items from an RxJava stream and turns each command's payload into display
 * text on a DeviceInfoViewModel: firmware, name, MAC, IP, work mode, temperatures and
 * calibrations, RSSI, time zone, a ticking device clock and temperature labels. The incoming
 * subscription and every one-second clock ticker opened by startTimeInterval go into one
 * CompositeDisposable. stopObserving clears them all, so it must be called when the screen goes
 * away. Each TimeZone update starts another ticker, and every ticker writes deviceTime through the
 * shared sdf formatter.
 */
package com.galroto.wifi.lifebooster.common.device.ui.observer;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.common.util.TimeZoneHelper;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DeviceInfoObserver implements Observer<DeviceUpdateData> {

    private final String TAG = "DeviceInfoObserver";

    /**
     * Default labels are shown when the device reports no label of its own, and the two format
     * strings take the device's label as their argument.
     */
    public static class LabelsInfo {
        public String temperatureCalibrationLabelFormat;
        public String ambientTemperatureCalibrationLabelFormat;
        public String defaultTemperatureLabel;
        public String defaultAmbientTemperatureLabel;
        public String defaultTemperatureCalibrationLabel;
        public String defaultAmbientTemperatureCalibrationLabel;
    }

    protected DeviceInfoViewModel viewModel;
    protected String manualModeLabel;
    protected String automaticModeLabel;
    /**
     * isFahrenheit decides both the unit conversion in the parsers and which of the two format
     * strings is passed to String.format.
     */
    protected boolean isFahrenheit;
    protected String fahrenheitFormat;
    protected String celsiusFormat;
    protected LabelsInfo labelsInfo;
    /**
     * sdf is set to UTC before any ticker starts, so the clock shows the device's seconds value
     * read as UTC wall time.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    protected TimeZone lastTimeZone = SimpleTimeZone.getTimeZone("UTC");

    protected DeviceEntity device;
    protected CompositeDisposable compositeDisposable;

    public DeviceInfoObserver(DeviceEntity device, DeviceInfoViewModel viewModel, String manualModeLabel,
                              String automaticModeLabel, boolean isFahrenheit,
                              String celsiusFormat, String fahrenheitFormat, LabelsInfo labelsInfo) {

        this.device = device;
        this.viewModel = viewModel;
        this.manualModeLabel = manualModeLabel;
        this.automaticModeLabel = automaticModeLabel;
        this.isFahrenheit = isFahrenheit;
        this.celsiusFormat = celsiusFormat;
        this.fahrenheitFormat = fahrenheitFormat;
        this.labelsInfo = labelsInfo;

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the upstream subscription here lets stopObserving cancel the incoming stream
        // together with the tickers.
        compositeDisposable.add(d);
    }

    @Override
    public void onNext(DeviceUpdateData updateData) {
        // Updates without a command cannot be routed by the switch, so they are dropped.
        if (updateData == null || updateData.getCommand() == null) {
            Log.e(TAG, "Invalid update data.");
            return;
        }

        App.log(TAG, "received data for command: " + updateData.getCommand().command +
                " command response: " + new String(updateData.getResult()));

        switch (updateData.getCommand()) {
            case SoftwareVersion:
                viewModel.firmwareVersion.set(new String(updateData.getResult()));
                break;
            case GetDeviceName:
                String deviceName = new String(updateData.getResult());
                Log.d(TAG, "device name: " + deviceName + " entity name: " + device.getDeviceId());

                // If the device holds no custom name, its device id is shown instead.
                if (deviceName.trim().equals("")) {
                    viewModel.deviceName.set(device.getDeviceId());
                    Log.d(TAG, "Custom name not set.");
                } else {
                    viewModel.deviceName.set(deviceName);
                }

                break;
            case MAC:
                viewModel.deviceMAC.set(new String(updateData.getResult()));
                break;
            case IP:
                viewModel.deviceIP.set(new String(updateData.getResult()));
                break;
            case WorkType:
                // Only the payload "1" means automatic mode, and any other value shows the manual
                // label.
                viewModel.deviceWorkType.set(new String(updateData.getResult()).equals("1") ? automaticModeLabel : manualModeLabel);
                break;
            case WaterTemperature:
                String temperatures = new String(updateData.getResult());
                Log.d(TAG, "temperature: " + temperatures);

                // replace removes every occurrence of the response prefix, not just a leading one.
                temperatures = temperatures.replace(CommandList.WaterTemperature.response, "");

                // Fields are colon-separated: water temperature, ambient temperature, calibration
                // and ambient calibration. For example "235:221:55:50" gives 23.5, 22.1, a
                // calibration of 0.5 and an ambient calibration of 0.0.
                String[] data = temperatures.split(":");

                // Only thermometers must send four fields. For other devices a short payload fails
                // at data[2] further down, is caught by the outer handler, and leaves the water
                // temperature already set.
                if (data.length < 4 && device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {
                    Log.e(TAG, "Invalid temperature data: " + temperatures);
                    return;
                }

                try {
                    double temp = getTempFromString(data[0], isFahrenheit);
                    Log.d(TAG, "Measured temperature: " + String.format(isFahrenheit ? fahrenheitFormat : celsiusFormat, temp, isFahrenheit));
                    viewModel.deviceTemperature.set(String.format(isFahrenheit ? fahrenheitFormat : celsiusFormat, temp));

                    if (device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {
                        double ambientTemp = getTempFromString(data[1], isFahrenheit);
                        // Double.MIN_VALUE is the smallest positive double, so ambient readings of
                        // zero or below are not shown.
                        if (ambientTemp > Double.MIN_VALUE)
                            viewModel.ambientTemperature.set(String.format(isFahrenheit ? fahrenheitFormat : celsiusFormat, ambientTemp));
                    }

                    try {
                        double tempCalibration = Double.valueOf(data[2]);
                        double ambientTempCalibration = Double.valueOf(data[3]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        Log.e(TAG, "Error fetching calibration value.", e);
                    }

                    viewModel.deviceTemperatureCalibration.set(String.format(isFahrenheit ? fahrenheitFormat : celsiusFormat, getCalibratedTempFromString(data[2], isFahrenheit), isFahrenheit));

                    if (device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {
                        viewModel.ambientTemperatureCalibration.set(String.format(isFahrenheit ? fahrenheitFormat : celsiusFormat, getCalibratedTempFromString(data[3], isFahrenheit), isFahrenheit));
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    Log.e(TAG, "Error setting temperature for device for data: " + temperatures, e);
                }
                break;
            case RSSI:
                // The RSSI payload must be a plain decimal integer, and anything else is logged
                // and skipped.
                try {
                    viewModel.setRSSI(Integer.valueOf(new String(updateData.getResult())));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error setting rssi.", e);
                }
                break;
            case TimeZone:
                Log.d(TAG, "time zone fetched: " + new String(updateData.getResult()) +
                        " is internet mode: " + (device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET &&
                        device.getType() != DeviceEntity.DEVICE_TYPE_THERMOMETER));

                // Internet-connected devices other than thermometers and heaters send either a
                // short zone code or a full seconds value.
                if (device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET &&
                        device.getType() != DeviceEntity.DEVICE_TYPE_THERMOMETER &&
                        device.getType() != DeviceEntity.DEVICE_TYPE_HEATER) {

                    String tzOffset = new String(updateData.getResult());

                    try {
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                        Log.d(TAG, "tz: " + tzOffset);
                        // Payloads of up to two characters are zone codes mapped by
                        // getTimeZoneFor. Longer ones are seconds that start the clock without
                        // changing the shown zone.
                        if (tzOffset.length() <= 2) {
                            viewModel.setTimeZone(getTimeZoneFor(Integer.valueOf(tzOffset)).getDisplayName());
                        } else {
                            Long time = Long.valueOf(tzOffset);
                            startTimeInterval(time);
                        }

                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid data for time zone.", e);
                    }

                } else {
                    // Here the payload is seconds followed by a two-character zone code, and
                    // payloads of fewer than two bytes are ignored.
                    if (updateData.getResult().length < 2) return;

                    String tzFromDevice = new String(updateData.getResult());
                    Integer tzCodeValue = null;
                    try {
                        // trim lets a space-padded code such as " 5" parse. For "360005" the code
                        // is 5 and the seconds are 3600, so the clock starts at 01:00:00.
                        tzCodeValue = Integer.valueOf(tzFromDevice.substring(tzFromDevice.length() - 2).trim());
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Error retrieving device timezone.", e);
                        break;
                    }
                    // Going through Integer drops a leading zero, so code "05" is looked up as
                    // "5".
                    String tz = TimeZoneHelper.getTimeZoneForCode("" + tzCodeValue);

                    Long startSeconds = null;

                    try {
                        startSeconds = Long.valueOf(tzFromDevice.substring(0, tzFromDevice.length() - 2));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid time string: " + e);
                        return;
                    }

                    viewModel.setTimeZone(tz);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    startTimeInterval(startSeconds);
                }
                break;
            case GetDeviceTemperatureLabel:
                String temperatureLabel = new String(updateData.getResult());
                Log.d(TAG, "temperature label: " + temperatureLabel);

                // An empty label or the literal nicXDX falls back to the default label and
                // calibration label.
                if (temperatureLabel.trim().equals("") || temperatureLabel.equals("nicXDX")) {
                    viewModel.setTemperatureLabel(labelsInfo.defaultTemperatureLabel);
                    viewModel.setTemperatureCalibrationLabel(labelsInfo.defaultTemperatureCalibrationLabel);
                } else {
                    viewModel.setTemperatureLabel(temperatureLabel);
                    viewModel.setTemperatureCalibrationLabel(String.format(labelsInfo.temperatureCalibrationLabelFormat, temperatureLabel));
                }
                break;
            case GetDeviceAmbientTemperatureLabel:
                String ambientTemperatureLabel = new String(updateData.getResult());
                Log.d(TAG, "ambient temperature label: " + ambientTemperatureLabel);

                if (ambientTemperatureLabel.trim().equals("") || ambientTemperatureLabel.equals("nicXDX")) {
                    viewModel.setAmbientTemperatureLabel(labelsInfo.defaultAmbientTemperatureLabel);
                    viewModel.setAmbientTemperatureCalibarationLabel(labelsInfo.defaultAmbientTemperatureCalibrationLabel);
                } else {
                    viewModel.setAmbientTemperatureLabel(ambientTemperatureLabel);
                    viewModel.setAmbientTemperatureCalibarationLabel(String.format(labelsInfo.ambientTemperatureCalibrationLabelFormat, ambientTemperatureLabel));
                }
                break;
        }
    }

    // Parse Celsius value, given either with a decimal point or in tenths of a degree
    protected double getTempFromString(String temperature, boolean isFahrenheit) {
        // For example "235" gives 23.5 and "23.5" gives 23.5. In Fahrenheit the conversion happens
        // after the tenths are scaled.
        if (temperature.contains(".")) {
            Double value = Double.valueOf(temperature);
            return isFahrenheit ? TemperatureUtil.celsiusToFahrenheit(value) : value;
        } else {
            Double value = Double.valueOf(temperature);
            return isFahrenheit ? TemperatureUtil.celsiusToFahrenheit(value / 10d) : value / 10d;
        }
    }

    // Calibration offset is sent shifted by 5 degrees; scaled as a Fahrenheit difference when needed
    protected double getCalibratedTempFromString(String temperature, boolean isFahrenheit) {
        // For example "62" gives 6.2 - 5 = 1.2 °C, or 2.16 °F, because a difference gets no +32
        // offset.
        if (temperature.contains(".")) {
            Double value = Double.valueOf(temperature);
            return isFahrenheit ? (value - 5d) * 1.8d : value - 5d;
        } else {
            Double value = Double.valueOf(temperature);
            return isFahrenheit ? ((value / 10d) - 5d) * 1.8d : (value / 10d) - 5d;
        }
    }

    /**
     * Subtracts a fixed offset: an input of 30 gives 25 in Celsius or 27.5 in Fahrenheit.
     */
    protected double getCalibratedValue(double temperature, boolean isFahrenheit) {
        return temperature - (isFahrenheit ? 2.5d : 5d);
    }

    protected void startTimeInterval(Long time) {
        // interval emits 0, 1, 2 and so on, the first value one second after subscribing. The
        // shown time is the start value plus the ticks counted, not a value read again from the
        // device.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long secondsPassed) {
                        // Seconds are turned into milliseconds for Date: a start of 3600 at tick 5
                        // shows 01:00:05.
                        viewModel.deviceTime.set(sdf.format((new Date((time + secondsPassed) * 1000L))));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Time interval error.", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Code 12 gives GMT+2, and code 27 gives value 17, which becomes GMT-3. Values above 26, that
     * is codes over 36, fall back to GMT+2.
     */
    private TimeZone getTimeZoneFor(int hours) {
        Log.d(TAG, "client time zone: " + hours);
        int timeZoneValue = hours - 10; // Codes up to 24 map to offsets -10..+14, codes 25..36 to negative offsets
        if (timeZoneValue > 14) {
            int timeZone = 0;
            if (timeZoneValue == 15) timeZone = -1;
            if (timeZoneValue == 16) timeZone = -2;
            if (timeZoneValue == 17) timeZone = -3;
            if (timeZoneValue == 18) timeZone = -4;
            if (timeZoneValue == 19) timeZone = -5;
            if (timeZoneValue == 20) timeZone = -6;
            if (timeZoneValue == 21) timeZone = -7;
            if (timeZoneValue == 22) timeZone = -8;
            if (timeZoneValue == 23) timeZone = -9;
            if (timeZoneValue == 24) timeZone = -10;
            if (timeZoneValue == 25) timeZone = -11;
            if (timeZoneValue == 26) timeZone = -12;

            if (timeZoneValue > 26) timeZoneValue = 2;
            else timeZoneValue = timeZone;
        }

        // The sign is added by hand only for zero or positive values, because a negative int
        // already prints its minus sign.
        return SimpleTimeZone.getTimeZone("GMT" + (timeZoneValue >= 0 ? "+" : "") + timeZoneValue);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "Error fetching data.", e);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "Observer completed.");
    }

    public void stopObserving() {
        // clear disposes every tracked subscription but keeps the container usable, so later
        // subscriptions can still be added.
        compositeDisposable.clear();
    }
}
