/*
 * Lets the user edit a device's alarm temperature range and turn its notifications on or off.
 * start() loads the current range from the repository and shows it in the user's display unit.
 * onSavePress() validates the text fields in Celsius, stores Celsius strings on the device entity,
 * and sends the range to the repository as integer tenths of a degree. The result is reported
 * through the DataLoader and the navigator. Text watchers keep the observable fields in step with
 * the edit boxes, and the validation methods fill the per-field error text and visibility flags
 * that the layout binds to.
 */
package com.galroto.wifi.lifebooster.device.notifications;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.BaseViewModel;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.NotificationTemperatureUnit;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoDeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoSettings;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.NumberValidator;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Extends BaseViewModel, whose mContext is used for the database lookup and the error strings.
 */
public class DeviceNotificationsViewModel extends BaseViewModel {

    private static final String TAG = DeviceNotificationsViewModel.class.getSimpleName();

    /**
     * Device whose temperature unit (Celsius or Fahrenheit) decides every conversion below and
     * which receives the saved range and notification flag.
     */
    private DeviceEntity mDeviceEntity;

    private ObservableField<String> temperatureFrom = new ObservableField<>();

    private ObservableField<String> temperatureFromError = new ObservableField<>();

    private ObservableBoolean temperatureFromErrorVisible = new ObservableBoolean(false);

    private ObservableField<String> temperatureToo = new ObservableField<>();

    private ObservableField<String> temperatureTooError = new ObservableField<>();

    private ObservableBoolean temperatureTooErrorVisible = new ObservableBoolean(false);

    /**
     * False after a save attempt fails validation and true once one passes, so the layout can
     * react to the outcome of the last save.
     */
    public ObservableBoolean validationOk = new ObservableBoolean(true);

    public ObservableBoolean notificationEnable = new ObservableBoolean(false);

    /**
     * Range shown to the user, in the entity's display unit, set from the device reading in
     * normalizeAndUpdateThermoInfo.
     */
    private double originalMax;

    /**
     * Language sent with each range update, taken from the device locale in the constructor.
     */
    private ThermoDeviceRepository.NotificationLanguage language = null;

    private double originalMin;

    /**
     * Weak, so holding the navigator does not keep the screen alive; it must be set through
     * setNavigator before a save finishes, because the save callbacks dereference it without a
     * null check.
     */
    private WeakReference<DeviceNotificationsNavigator> mNavigator;

    private DeviceRepository thermoDeviceRepository;

    private DataLoader dataLoader;

    private AppDatabase mDatabase;

    private NumberValidator validator = new NumberValidator();

    /**
     * Collects the save subscription's Disposable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Tolerance in degrees Celsius added on both sides of the allowed range, so a value up to 0.05
     * past a limit, such as one rounded after Fahrenheit conversion, still validates as Ok.
     */
    protected double dev = 0.05;

    public DeviceNotificationsViewModel(Context context,
                                        DeviceEntity deviceEntity,
                                        DeviceRepository thermoDeviceRepository, DataLoader dataLoader) {
        super(context);
        mDatabase = App.getApplication(mContext).getDatabase();
        mDeviceEntity = deviceEntity;
        this.thermoDeviceRepository = thermoDeviceRepository;
        this.dataLoader = dataLoader;
        try {
            // Maps the locale's language code, for example "de" to DE, onto the enum; any code the
            // enum lacks throws IllegalArgumentException and falls back to EN.
            language = ThermoDeviceRepository.NotificationLanguage.valueOf(Locale.getDefault().getLanguage().toUpperCase());
        }
        catch (IllegalArgumentException e){
            App.logE(TAG, "Unknown language code: "+Locale.getDefault().getLanguage(), e);
            language = ThermoDeviceRepository.NotificationLanguage.valueOf("EN");
        }

    }

    public void start() {

        // The read runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch bound fields directly.
        thermoDeviceRepository.getTemperatureRange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ThermoSettings>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        App.log(TAG,"Subscribed request for temperature info.");
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(ThermoSettings device) {
                        dataLoader.onLoadSuccess("");
                        normalizeAndUpdateThermoInfo(device);
                    }

                    @Override
                    public void onError(Throwable error) {
                        App.logE(TAG,"Error fetching range from thermometer.", error);
                        dataLoader.onLoadFailed(error);
                        // On failure a fresh ThermoSettings is normalized instead, so the fields
                        // are still filled and the min and max fallbacks below apply to any
                        // out-of-range value it holds.
                        ThermoSettings device = new ThermoSettings();
                        normalizeAndUpdateThermoInfo(device);
                    }
                });;
    }

    /**
     * Device values are integer tenths of a degree Celsius. Bad readings are replaced before
     * conversion: a min under 1.0 becomes 260 (26.0 °C), and a max above 800.0 or under 1.0
     * becomes 290 (29.0 °C).
     */
    protected void normalizeAndUpdateThermoInfo(ThermoSettings device) {

        Log.d(TAG, "thermo max: " + device.getMax() + " const: " + Constants.THERMOMETER_MAX_TEMP);

        if(device.getMin()<1.0){
            // fall back to 26 deg if the reported value is bad
            device.setMin(260);
        }
        if(device.getMax()>800.0 || device.getMax()<1.0){
            device.setMax(290);
        }

        // Dividing by 10.0 turns tenths into degrees, e.g. 265 into 26.5; in Fahrenheit mode that
        // Celsius value is then converted.
        if(mDeviceEntity != null && mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT){
            originalMin = TemperatureUtil.celsiusToFahrenheit(device.getMin() / 10.0);
            originalMax = TemperatureUtil.celsiusToFahrenheit(device.getMax() / 10.0);
        }
        else {
            originalMin = device.getMin() / 10.0;
            originalMax = device.getMax() / 10.0;
        }

        App.log(TAG, "Temp unit: "+ mDeviceEntity.getTemperatureUnit()
                +" Temp originalMin: "+device.getMin()+" f: "+originalMin
                +" temp originalMax: "+device.getMax()+" f: "+originalMax);

        // The fields hold plain Double strings such as "26.5", which onSavePress and
        // handleValidation parse back with Double.valueOf.
        temperatureFrom.set("" +originalMin);
        notifyPropertyChanged(BR.temperatureFrom);
        temperatureToo.set("" +originalMax);
        notifyPropertyChanged(BR.temperatureToo);
        notificationEnable.set(device.isEnabled());
        // Mirrors the device's enabled state onto the entity as 1 or 0.
        mDeviceEntity.setNotificationEnable(device.isEnabled()?1:0);
        // Signals every bound property, including the notification switch, in one pass.
        notifyChange();

    }

    public void onNotificationPress(View view){
        // The view must be a CompoundButton, such as a switch, or the cast throws.
        boolean statusOn = ((CompoundButton) view).isChecked();
        notificationEnable.set(statusOn);
    }
    /**
     * Asks the input method manager to close the keyboard for the view's window; a null view does
     * nothing.
     */
    private void hideSoftKeyboard(View view) {

        if (view != null) {
            // check for input method manager
            InputMethodManager imm = (InputMethodManager) view
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);

            // force hide soft input
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                Log.e(TAG, "Null input method manager.");
            }
        }
    }

    /**
     * Rounds to at most one decimal, then scales to tenths of a degree, e.g. "26.5" becomes 265.
     * DecimalFormat writes US digits and a dot whatever the phone's locale, so Double.valueOf can
     * parse it again.
     */
    private int getThreeDigitsInt(String tempStr, NotificationTemperatureUnit unit) {
        // no more than 1 decimal positions are allowed
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // "#.#" rounds with DecimalFormat's default half-even mode and drops a trailing zero, so
        // "26.46" becomes "26.5" and "26.0" becomes "26".
        tempStr = format.format(Double.valueOf(tempStr));
        App.log(TAG,"double string: "+tempStr);

        // The cast truncates after scaling, so "26.5" gives 265 and "26" gives 260.
        return (int) (Double.valueOf(tempStr)*10.0);
    }

    public void onSavePress(View view){

        // These defaults stay only if parsing throws. Double.MIN_VALUE is the smallest positive
        // double, not the most negative one.
        double tFrom = Double.MIN_VALUE;
        double tTo = Double.MIN_VALUE;
        try {
            // A null field parses as 0.
            tFrom = Double.valueOf((temperatureFrom != null && temperatureFrom.get() != null) ? temperatureFrom.get() : "0");
            tTo = Double.valueOf((temperatureToo != null && temperatureToo.get() != null) ? temperatureToo.get() : "0");
        }
        catch (NumberFormatException e){
            Log.e(TAG, "Invalid temperature value.", e);
        }
        // handleValidation parses the fields again for the range check; tFrom and tTo here are
        // only used for its from-below-to order check, in the display unit.
        boolean isValidInput = handleValidation(view.getContext(), tFrom,tTo);

        if(!isValidInput) {
            validationOk.set(false);
            return;
        }
        else {
            validationOk.set(true);
            // save and send changes
            String tempFrom = convertTemperatureTooSave(tFrom);
            String tempTo = convertTemperatureTooSave(tTo);
            mDeviceEntity.setTemperatureFrom(tempFrom);
            mDeviceEntity.setTemperatureToo(tempTo);

            hideSoftKeyboard(view);

            // send an update request to the device
            NotificationTemperatureUnit unit = mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT ?
                    NotificationTemperatureUnit.Fahrenheit : NotificationTemperatureUnit.Celsius;

            // The numbers passed on are Celsius, and the chosen unit travels with them as a
            // separate argument.
            updateTemperatureRange(tempFrom, tempTo, notificationEnable.get(),
                    language, unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            App.log(TAG,"Subscribed to socketSend update.");
                            // Keeping the Disposable lets the pending send be disposed through the
                            // composite.
                            compositeDisposable.add(d);
                            dataLoader.onLoadStart();
                        }

                        @Override
                        public void onComplete() {
                            // Success and error are both reported to the DataLoader before the
                            // navigator, which is skipped if it has already been collected.
                            dataLoader.onLoadSuccess(null);
                            final DeviceNotificationsNavigator navigator = mNavigator.get();
                            if (navigator != null) {
                                navigator.onSaveSuccess(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            App.logE(TAG,"Error updating socketSend", e);
                            dataLoader.onLoadFailed(e);
                            final DeviceNotificationsNavigator navigator = mNavigator.get();
                            if (navigator != null) {
                                navigator.onSaveError(e);
                            }
                        }
                    });

        }

    }

    /**
     * Both strings are Celsius degrees as produced by convertTemperatureTooSave; each becomes an
     * integer in tenths, e.g. "26.5" to 265. The unit argument does not change that conversion.
     */
    protected Completable updateTemperatureRange(String tempFrom,
                                                 String tempTo,
                                                 boolean isEnable,
                                                 ThermoDeviceRepository.NotificationLanguage language,
                                                 NotificationTemperatureUnit unit) {
        int t1 = getThreeDigitsInt(tempFrom, unit);
        int t2 = getThreeDigitsInt(tempTo, unit);

        App.log(TAG,"Temperature from: "+t1+" temperature to: "+t2);

        mDatabase.deviceDao();
        // The value the repository emits is dropped, so callers see only completion or an error.
        return thermoDeviceRepository.setTemperatureRange(t1, t2, isEnable, language, unit)
                .flatMapCompletable((v) -> Completable.complete());
    }

    /**
     * Wraps the navigator anew each call, replacing any earlier one.
     */
    public void setNavigator(DeviceNotificationsNavigator navigator) {
        mNavigator = new WeakReference<>(navigator);
    }
    

    @Bindable
    public ObservableField<String> getTemperatureFrom() {
        return temperatureFrom;
    }

    @Bindable
    public ObservableField<String> getTemperatureFromError() {
        return temperatureFromError;
    }

    @Bindable
    public ObservableBoolean getTemperatureFromErrorVisible() {
        return temperatureFromErrorVisible;
    }

    @Bindable
    public ObservableField<String> getTemperatureToo() {
        return temperatureToo;
    }

    @Bindable
    public ObservableField<String> getTemperatureTooError() {
        return temperatureTooError;
    }

    @Bindable
    public ObservableBoolean getTemperatureTooErrorVisible() {
        return temperatureTooErrorVisible;
    }

    /**
     * Returns true only when both fields parse, both lie in the widened Celsius range, and from is
     * strictly below to. The fields are re-read here with "26.0" and "29.0" as the null defaults
     * and converted to Celsius in Fahrenheit mode.
     */
    private boolean handleValidation(Context context, double tF, double tT) {

        boolean result = false;

        // If either parse throws, both values end as -1: tTo keeps its initial -1 and the catch
        // sets tFrom, so both go through the range check as "-1.0".
        double tFrom, tTo = -1;
        try {
            tFrom = Double.valueOf((temperatureFrom != null && temperatureFrom.get() != null) ? temperatureFrom.get() : "26.0");
            tTo = Double.valueOf((temperatureToo != null && temperatureToo.get() != null) ? temperatureToo.get() : "29.0");

            if(mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT){
                // Fahrenheit
                tFrom = TemperatureUtil.fahrenheitToCelsius(tFrom);
                tTo = TemperatureUtil.fahrenheitToCelsius(tTo);
            }
        }
        catch (NumberFormatException e){
            Log.e(TAG, "Invalid number value, tFrom: "+temperatureFrom.get()+" tTo: "+temperatureToo.get());
            tFrom = -1;
        }

        Log.d(TAG, "temperature unit: "+mDeviceEntity.getTemperatureUnit());

        // the range is checked in celsius
        NumberValidator.NumberValidation validTFrom = validator.isInRangeInclusive(""+tFrom, Constants.THERMOMETER_MIN_TEMP - dev, dev + Constants.THERMOMETER_MAX_TEMP);
        // Both fields are checked and messaged before the result is decided, so an error left from
        // an earlier attempt is cleared once its field becomes Ok.
        NumberValidator.NumberValidation validTTo = validator.isInRangeInclusive("" + tTo, Constants.THERMOMETER_MIN_TEMP - dev, dev + Constants.THERMOMETER_MAX_TEMP);

        handleMessage(context, temperatureFromError, temperatureFromErrorVisible, validTFrom);
        handleMessage(context, temperatureTooError, temperatureTooErrorVisible, validTTo);

        if(validTFrom.equals(NumberValidator.NumberValidation.Ok) &&
                validTTo.equals(NumberValidator.NumberValidation.Ok)){
            // Compares the values from onSavePress, not the Celsius ones; equal values are
            // rejected too. For example, from 30 and to 30 put the switched-values error on the
            // "to" field.
            if(tF>=tT) {
                // incorrect order
                handleMessage(context, temperatureTooError, temperatureTooErrorVisible, NumberValidator.NumberValidation.SwitchedValues);
                return false;
            }
            else
                result = true;
        }
        return result;
    }

    /**
     * Sets a field's error text and visibility from one validation result. Ok clears the text and
     * hides it.
     */
    private void handleMessage(Context context, ObservableField<String> field, ObservableBoolean visibleBool, NumberValidator.NumberValidation numberValidation) {

        Log.d(TAG, "validation result: "+numberValidation);
        switch (numberValidation){
            case Ok:
                field.set(null);
                visibleBool.set(false);
            break;
            // Empty and BadFormat share the same message.
            case Empty:
            case BadFormat:
                field.set(context.getString(R.string.temperature_empty_error));
                visibleBool.set(true);
                break;
            case TooHigh:
                // The limit is a Celsius constant shown in the user's unit with its symbol, e.g. a
                // °F value in Fahrenheit mode.
                field.set(String.format(mContext.getResources().getString(R.string.temperature_must_be_lower_than_from),convertTemperature(Constants.THERMOMETER_MAX_TEMP),getActualTemperatureUnit()));
                visibleBool.set(true);
                break;
            case TooLow:
                field.set(String.format(mContext.getResources().getString(R.string.temperature_to_low_error),convertTemperature(Constants.THERMOMETER_MIN_TEMP),getActualTemperatureUnit()));
                visibleBool.set(true);
                break;
            case SwitchedValues:
                    field.set(mContext.getString( R.string.temperature_range_switched_error));
                visibleBool.set(true);
                break;
        }
    }


    /**
     * Copies every edit into temperatureFrom as it happens, so onSavePress always reads the box's
     * current text.
     */
    public TextWatcher temperatureFromWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The raw text is stored unchecked; parsing and validation wait until save.
                temperatureFrom.set(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Same as temperatureFromWatcher, for the upper bound.
     */
    public TextWatcher temperatureTooWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temperatureToo.set(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Converts a display-unit value to Celsius for storage; Celsius values pass through as
     * String.valueOf, e.g. 26.5 gives "26.5".
     */
    private String convertTemperatureTooSave(Double temperature){
        if(mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT){
            return ""+TemperatureUtil.fahrenheitToCelsius(temperature);
        }
        else return String.valueOf(temperature);

    }

    /**
     * The reverse direction: a Celsius value in the user's unit, used for the limits in error
     * messages.
     */
    private String convertTemperature(Double temperature){
        if(mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT){
            return String.valueOf(TemperatureUtil.celsiusToFahrenheit(temperature));
        }
        else return String.valueOf(temperature);

    }
    /**
     * Returns "°C" or "°F" to go with the values from convertTemperature in those messages.
     */
    private String getActualTemperatureUnit() {
        return mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT ? "\u00B0F" : "\u00B0C";
    }


}
