/*
 * Backs a data-bound temperature calibration screen. start() loads the device's current reading,
 * temperature unit, label names and calibration offsets. The two seek bar callbacks turn user
 * moves into offset text, and onSaveClick() sends the chosen offsets and then calls start() again
 * to show what the device reports. Internet-connected heaters are read from one JSON string; every
 * other device goes through the DAO unit lookup, one or two label-name requests and a
 * colon-separated temperature string. Calibration is kept as seek bar progress where 50 means no
 * offset and each step is a tenth of a degree Celsius, so the text shown is progress / 10 - 5,
 * times 1.8 in Fahrenheit. The device entity's unit, temperatureFormat and the current labels are
 * shared state that loads rewrite and later slider moves read.
 */
package com.galroto.wifi.lifebooster.thermometer.ui.viewmodel;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.model.BaseViewNavigator;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureCalibrationViewModel extends BaseObservable {
    protected final String TAG = "TemperatureCalibrationV";
    /**
     * Divider turning a tenths value into degrees, e.g. progress 63 becomes 6.3.
     */
    protected double percentDivider;
    /**
     * Offset in degrees at the seek bar midpoint, subtracted after dividing, so progress 63 shows
     * 6.3 - 5 = 1.3.
     */
    protected double halfMark;
    /**
     * Progress value meaning zero offset; the seek bar callbacks subtract it before dividing by
     * 10.
     */
    protected int halfProgress;
    protected DataLoader dataLoader;
    protected String temperatureLabelFormat;
    protected String ambientTemperatureLabelFormat;
    /**
     * Seek bar maximum; with 50 as the midpoint this spans offsets from -5.0 to +5.0 degrees
     * Celsius.
     */
    protected ObservableField<Integer> maxProgressVal = new ObservableField<>(100);
    /**
     * Progress for the main sensor offset, starting at 50, i.e. no offset, until a load or a user
     * move replaces it.
     */
    protected ObservableField<Integer> temperatureCalibration = new ObservableField<>(50);
    protected ObservableField<Integer> ambientTemperatureCalibration = new ObservableField<>(50);
    /**
     * Formatted offset text shown next to each seek bar, rebuilt from progress whenever progress
     * changes.
     */
    protected ObservableField<String> temperatureCalibrationDisplay = new ObservableField<>("0");
    protected ObservableField<String> ambientTemperatureCalibrationDisplay = new ObservableField<>("0");
    protected ObservableField<String> temperatureCalibrationLabel = new ObservableField<>();
    protected ObservableField<String> ambientTemperatureCalibrationLabel = new ObservableField<>();
    /**
     * Raised after a load reply, and also when the non-heater load fails; nothing here sets it
     * back to false.
     */
    protected ObservableBoolean commandExecuted = new ObservableBoolean(false);

    protected String temperatureLabel;
    protected String ambientTemperatureLabel;
    /**
     * Label prefixes in use: they start as the plain labels and are replaced by formatted names
     * once a load returns them. start() restores the label fields from these before every load.
     */
    protected String currentTemperatureLabel;
    protected String currentAmbientTemperatureLabel;
    protected DeviceEntity device;
    protected DeviceRepository repository;
    protected DeviceDao dao;
    /**
     * Weak, so the view model does not keep the navigator reachable; onBackClick checks for a
     * cleared reference.
     */
    protected WeakReference<BaseViewNavigator> navigatorWeakReference;
    protected String fahrenheitFormat;
    protected String celsiusFormat;
    /**
     * Format applied to every temperature and offset string; it begins as the Celsius format and
     * each load switches it to match the device unit.
     */
    protected String temperatureFormat;

    /**
     * Offsets are differences, so they are scaled by this ratio alone with no 32-degree shift.
     */
    protected static final double FAHRENHEIT_CELSIUS_RATIO = 1.8;

    /**
     * Stores collaborators and strings; the label fields begin with the plain labels so the screen
     * has text before start() runs. Each label format takes one string argument, the name a load
     * returns.
     */
    public TemperatureCalibrationViewModel(DeviceEntity device, DeviceRepository repository,
                                           DeviceDao dao,
                                           BaseViewNavigator navigator,
                                           DataLoader dataLoader,
                                           String fahrenheitFormat,
                                           String celsiusFormat,
                                           String temperatureLabel,
                                           String ambientTemperatureLabel,
                                           String temperatureLabelFormat,
                                           String ambientTemperatureLabelFormat) {
        percentDivider = 10.0;
        halfMark = 5.0;
        halfProgress = 50;
        this.device = device;
        this.repository = repository;
        this.dao = dao;
        navigatorWeakReference = new WeakReference<>(navigator);
        this.dataLoader = dataLoader;
        this.celsiusFormat = celsiusFormat;
        this.fahrenheitFormat = fahrenheitFormat;
        this.temperatureFormat = celsiusFormat;
        this.temperatureLabel = temperatureLabel;
        this.ambientTemperatureLabel = ambientTemperatureLabel;
        currentTemperatureLabel = temperatureLabel;
        currentAmbientTemperatureLabel = ambientTemperatureLabel;
        this.temperatureLabelFormat = temperatureLabelFormat;
        this.ambientTemperatureLabelFormat = ambientTemperatureLabelFormat;
        temperatureCalibrationLabel.set(temperatureLabel);
        ambientTemperatureCalibrationLabel.set(ambientTemperatureLabel);
    }

    /**
     * Loads current values from the device and pushes them into the bound fields; it is also
     * called again after a successful save. Both label fields are first reset to their current
     * prefixes so the previous reading suffix disappears. Heaters on an internet connection take
     * the JSON path and return early; all other devices take the unit, label and temperature chain
     * below.
     */
    public void start() {
        notifyPropertyChanged(BR.displayAmbientTemperature);
        temperatureCalibrationLabel.set(currentTemperatureLabel);
        ambientTemperatureCalibrationLabel.set(currentAmbientTemperatureLabel);
        if (device.getType() == DeviceEntity.DEVICE_TYPE_HEATER
                && device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            repository
                    .getTemperatureCalibrationData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            dataLoader.onLoadStart();
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.d(TAG, "json: " + s);
                            // The command flag is raised before parsing, so it is set even when
                            // the JSON is later rejected.
                            commandExecuted.set(true);
                            notifyPropertyChanged(BR.commandExecuted);
                            JSONObject json;
                            try {
                                json = new JSONObject(s);
                                // AD, SN and TU must all be present; a missing key reports a load
                                // failure and leaves the displayed values unchanged.
                                if (!json.has("AD") || !json.has("SN") || !json.has("TU")) {
                                    Log.e(TAG, "Invalid json format.");
                                    dataLoader.onLoadFailed(new Exception("Invalid json format"));
                                    return;
                                }
                                dataLoader.onLoadFinished();
                                // A TU of "f" or "F" stores unit 1 and any other value stores 0;
                                // isFahrenhheit below compares that stored value with
                                // DeviceEntity.FAHRENHEIT.
                                device.setTemperatureUnit((json.has("TU") && json.getString("TU").equalsIgnoreCase("f")) ? 1 : 0);
                                // A blank or whitespace-only SN falls back to the plain label;
                                // otherwise SN is the argument to the label format.
                                if (json.has("SN") && !json.getString("SN").trim().equals("")) {
                                    currentTemperatureLabel = String.format(temperatureLabelFormat, json.getString("SN"));
                                } else {
                                    currentTemperatureLabel = temperatureLabel;
                                }
                                boolean isFahrenhheit = device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT;
                                Log.d(TAG, "is fahrenheit: " + isFahrenhheit);
                                if (isFahrenhheit) {
                                    temperatureFormat = fahrenheitFormat;
                                } else {
                                    temperatureFormat = celsiusFormat;
                                }
                                // ST is parsed as Celsius and cut to one decimal by scaling,
                                // truncating to int and dividing: "21.37" gives 213 and then 21.3.
                                // Negative values truncate toward zero.
                                double temperature = (int) ((Double.valueOf(json.getString("ST")) * 10)) / percentDivider;
                                // The reading is appended in parentheses after the label and
                                // converted to Fahrenheit only when the stored unit is Fahrenheit.
                                temperatureCalibrationLabel.set(currentTemperatureLabel + " (" + String.format(temperatureFormat, isFahrenhheit ? TemperatureUtil.celsiusToFahrenheit(temperature) : temperature) + ")");
                                notifyPropertyChanged(BR.temperatureCalibrationLabel);
                                // Device offset is shifted by half of the seek bar range
                                int calibrationData = (int) (Double.valueOf(json.getString("AD")) * 10 + 50);
                                // AD is an offset in degrees Celsius mapped onto progress: AD
                                // "-1.2" gives -12 + 50 = 38. The display then computes 3.8 - 5 =
                                // -1.2, or -2.16 in Fahrenheit.
                                double displayCalibrationData = (calibrationData / percentDivider) - halfMark;
                                displayCalibrationData = isFahrenhheit ? ((calibrationData / percentDivider) - halfMark) * FAHRENHEIT_CELSIUS_RATIO : displayCalibrationData;
                                // Progress and text are both set so the seek bar and its text
                                // agree; bindings refresh only through the two notify calls that
                                // follow.
                                temperatureCalibration.set(calibrationData);
                                temperatureCalibrationDisplay.set(String.format(temperatureFormat, displayCalibrationData));
                                notifyPropertyChanged(BR.temperatureCalibrationDisplay);
                                notifyPropertyChanged(BR.temperatureCalibration);
                            } catch (JSONException jsone) {
                                Log.e(TAG, "Malformed json data.", jsone);
                                dataLoader.onLoadFailed(jsone);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Failed fetchind calibration data.", e);
                            dataLoader.onLoadFailed(e);
                        }
                    });
            return;
        }
        // Thermometers also carry an ambient sensor, so their chain fetches a second label and
        // their reply is parsed for four fields.
        boolean isTheremometer = device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER;
        Single<String> labelSingle;
        if (isTheremometer) {
            // The steps run in order: read the stored unit from the DAO and put it on the device,
            // fetch the main label name, then fetch the ambient label name. Each name is applied
            // as a side effect, and the string handed on is not used by the next step.
            labelSingle = dao.getDeviceTemperatureUnit(device.getDeviceId())
                    .toSingle()
                    .flatMap(unit -> {
                        device.setTemperatureUnit(unit);
                        return repository
                                .getTemperatureLabelName()
                                .doOnSuccess(s -> {
                                    Log.d(TAG, "label loaded: " + s);
                                    if (s == null || s.trim().equals("")) {
                                        currentTemperatureLabel = temperatureLabel;
                                    } else {
                                        currentTemperatureLabel = String.format(temperatureLabelFormat, s);
                                    }
                                });
                    }).flatMap((Function<String, SingleSource<String>>) s -> repository
                            .getAmbientTemperatureLabelName()
                            .doOnSuccess(label -> {
                                Log.d(TAG, "ambient label loaded: " + label);
                                if (label == null || label.trim().equals("")) {
                                    currentAmbientTemperatureLabel = ambientTemperatureLabel;
                                } else {
                                    currentAmbientTemperatureLabel = String.format(ambientTemperatureLabelFormat, label);
                                }
                            }));
        } else {
            // The same chain without the ambient label, used for every non-thermometer that did
            // not take the JSON path.
            labelSingle = dao.getDeviceTemperatureUnit(device.getDeviceId())
                    .toSingle()
                    .flatMap((Function<Integer, SingleSource<String>>) unit -> {
                        device.setTemperatureUnit(unit);
                        return repository
                                .getTemperatureLabelName()
                                .doOnSuccess(s -> {
                                    Log.d(TAG, "label loaded: " + s);
                                    if (s == null || s.trim().equals("")) {
                                        currentTemperatureLabel = temperatureLabel;
                                    } else {
                                        currentTemperatureLabel = String.format(temperatureLabelFormat, s);
                                    }
                                });
                    });
        }
        // The label string is discarded and replaced by the temperature reply, so the subscriber
        // only sees the temperature string. A failure in the unit or label steps also ends in
        // onError.
        labelSingle
                .flatMap((Function<String, SingleSource<String>>) s -> repository.getTemperature())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "temperature data: " + s);
                        dataLoader.onLoadSuccess(s);
                        commandExecuted.set(true);
                        notifyPropertyChanged(BR.commandExecuted);
                        // A null reply still counts as executed but leaves all values as they
                        // were.
                        if (s == null) {
                            Log.e(TAG, "Null temperature info.");
                            return;
                        }
                        // The reply is colon-separated integers in tenths: temperature, ambient
                        // temperature, calibration progress, ambient calibration progress. For
                        // example, "235:198:55:47" shows 23.5, ambient 19.8, an offset of 0.5 and
                        // an ambient offset of -0.3. The length check applies only to
                        // thermometers; other devices read fields 0 and 2.
                        String[] data = s.split(":");
                        if (isTheremometer && data.length < 4) {
                            Log.e(TAG, "Invalid data array length.");
                            return;
                        }
                        try {
                            // The unit was stored on the device by the DAO step, so the format
                            // chosen here matches that unit for every string in this reply.
                            boolean isFahrenhheit = device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT;
                            Log.d(TAG, "is fahrenheit: " + isFahrenhheit);
                            if (isFahrenhheit) {
                                temperatureFormat = fahrenheitFormat;
                            } else {
                                temperatureFormat = celsiusFormat;
                            }
                            // Raw values are whole tenths of a degree Celsius: 235 becomes 23.5
                            // before any Fahrenheit conversion.
                            int temperatureData = Integer.valueOf(data[0]);
                            double displayTemperatureData = temperatureData / percentDivider;
                            temperatureCalibrationLabel.set(currentTemperatureLabel + " (" + String.format(temperatureFormat, isFahrenhheit ? TemperatureUtil.celsiusToFahrenheit(displayTemperatureData) : displayTemperatureData) + ")");
                            notifyPropertyChanged(BR.temperatureCalibrationLabel);
                            if (isTheremometer) {
                                int ambienTemperaturetData = Integer.valueOf(data[1]);
                                displayTemperatureData = ambienTemperaturetData / percentDivider;
                                ambientTemperatureCalibrationLabel.set(currentAmbientTemperatureLabel + " (" + String.format(temperatureFormat, isFahrenhheit ? TemperatureUtil.celsiusToFahrenheit(displayTemperatureData) : displayTemperatureData) + ")");
                                notifyPropertyChanged(BR.ambientTemperatureCalibrationLabel);
                            }
                            // Unlike the JSON path, field 2 is already seek bar progress, so it is
                            // stored directly and only the display text is derived from it.
                            temperatureData = Integer.valueOf(data[2]);
                            double displayCalibrationData = (temperatureData / percentDivider) - halfMark;
                            displayCalibrationData = isFahrenhheit ? ((temperatureData / percentDivider) - halfMark) * FAHRENHEIT_CELSIUS_RATIO : displayCalibrationData;
                            temperatureCalibration.set(temperatureData);
                            temperatureCalibrationDisplay.set(String.format(temperatureFormat, displayCalibrationData));
                            if (isTheremometer) {
                                temperatureData = Integer.valueOf(data[3]);
                                displayCalibrationData = (temperatureData / percentDivider) - halfMark;
                                displayCalibrationData = isFahrenhheit ? ((temperatureData / percentDivider) - halfMark) * FAHRENHEIT_CELSIUS_RATIO : displayCalibrationData;
                                ambientTemperatureCalibration.set(temperatureData);
                                ambientTemperatureCalibrationDisplay.set(String.format(temperatureFormat, displayCalibrationData));
                            }
                            // Refreshes every binding at once, covering the progress and display
                            // fields set above that had no individual notification.
                            notifyChange();
                        } catch (NumberFormatException nfe) {
                            Log.e(TAG, "Error fetching temperature info.", nfe);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure still raises the command flag and refreshes all bindings, with
                        // the earlier values left in place.
                        dataLoader.onLoadFailed(e);
                        commandExecuted.set(true);
                        notifyChange();
                        Log.e(TAG, "Error loading initial temperature data.");
                    }
                });
    }

    @Bindable
    public int getDisplayAmbientTemperature() {
        if (device == null) return View.GONE;
        return device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER ? View.VISIBLE : View.GONE;
    }

    /**
     * Seek bar callback for the main offset; changes made by code are ignored because loads
     * already set both progress and text. Progress 38 shows (38 - 50) / 10 = -1.2, or -2.16 in
     * Fahrenheit, using the format chosen by the last load.
     */
    public void onTemperatureChanged(SeekBar seekBar, int val, boolean fromUser) {
        if (fromUser) {
            temperatureCalibration.set(val);
            double displayVal = (val - halfProgress) / 10.0;
            displayVal = device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT ? displayVal * FAHRENHEIT_CELSIUS_RATIO : displayVal;
            temperatureCalibrationDisplay.set(String.format(temperatureFormat, displayVal));
            notifyPropertyChanged(BR.temperatureCalibrationDisplay);
        }
    }

    /**
     * Same mapping for the ambient offset; moves not made by the user are only logged.
     */
    public void onAmbientTemperatureChanged(SeekBar seekBar, int val, boolean fromUser) {
        if (fromUser) {
            ambientTemperatureCalibration.set(val);
            double displayVal = (val - halfProgress) / 10.0;
            displayVal = device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT ? displayVal * FAHRENHEIT_CELSIUS_RATIO : displayVal;
            ambientTemperatureCalibrationDisplay.set(String.format(temperatureFormat, displayVal));
            notifyPropertyChanged(BR.ambientTemperatureCalibrationDisplay);
        } else {
            Log.d(TAG, "progress not from user");
        }
    }

    /**
     * Passes the current progress values, 50 meaning no offset, to the repository; heaters always
     * send 0 for the ambient value. On success a toast is shown and start() reloads what the
     * device now reports. On failure the chosen values stay as set.
     */
    public void onSaveClick(View view) {
        Log.d(TAG, "Calibration save attempt");
        Single<String> command = device.getType() == DeviceEntity.DEVICE_TYPE_HEATER ?
                repository.calibrateDeviceTemperature(device.getType(), temperatureCalibration.get(), 0) :
                repository.calibrateDeviceTemperature(device.getType(), temperatureCalibration.get(), ambientTemperatureCalibration.get());
        command
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dataLoader.onLoadSuccess(s);
                        // The clicked view supplies the Context for the toast.
                        Toast.makeText(view.getContext(), R.string.temperature_calibration_success, Toast.LENGTH_LONG).show();
                        start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error setting device calibration.", e);
                        dataLoader.onLoadFailed(e);
                    }
                });

    }

    /**
     * Navigates back only while the navigator is still reachable through the weak reference.
     */
    public void onBackClick(View view) {
        if (navigatorWeakReference.get() != null) {
            navigatorWeakReference.get().onBack();
        }
    }

    /**
     * Only swaps the format for strings built later; the notifications make bindings reread the
     * label fields as they are stored.
     */
    public void setTemperatureFormat(String temperatureFormat) {
        this.temperatureFormat = temperatureFormat;
        notifyPropertyChanged(BR.temperatureCalibrationLabel);
        notifyPropertyChanged(BR.ambientTemperatureCalibrationLabel);
    }

    /**
     * Changes the unit on the device entity, which the seek bar callbacks read on the next user
     * move. The stored label and display strings are not rebuilt here, only rebound.
     */
    public void setTemperatureUnit(int unit) {
        device.setTemperatureUnit(unit);
        notifyPropertyChanged(BR.temperatureCalibrationLabel);
        notifyPropertyChanged(BR.ambientTemperatureCalibrationLabel);
        notifyPropertyChanged(BR.temperatureCalibrationDisplay);
        notifyPropertyChanged(BR.ambientTemperatureCalibrationDisplay);
    }

    @Bindable
    public String getTemperatureCalibrationDisplay() {
        return temperatureCalibrationDisplay.get();
    }

    @Bindable
    public String getAmbientTemperatureCalibrationDisplay() {
        return ambientTemperatureCalibrationDisplay.get();
    }

    /**
     * Progress getters feed the seek bars, with 50 meaning no offset.
     */
    @Bindable
    public Integer getTemperatureCalibration() {
        return temperatureCalibration.get();
    }

    @Bindable
    public Integer getAmbientTemperatureCalibration() {
        return ambientTemperatureCalibration.get();
    }

    @Bindable
    public boolean getCommandExecuted() {
        return commandExecuted.get();
    }

    @Bindable
    public String getTemperatureCalibrationLabel() {
        return temperatureCalibrationLabel.get();
    }

    @Bindable
    public String getAmbientTemperatureCalibrationLabel() {
        return ambientTemperatureCalibrationLabel.get();
    }

    /**
     * Fixed at 100, since nothing here sets maxProgressVal.
     */
    @Bindable
    public int getMaxProgressVal() {
        return maxProgressVal.get();
    }
}
