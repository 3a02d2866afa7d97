/*
 * Holds the thermostat rule being edited and exposes it to data binding. onStart fetches the
 * device's current work type and temperature unit, then streams the available thermometers into
 * the view. UI events write the output, device and range into the shared ThermostatingModel, and
 * save validates that model before handing it to the repository. The range label reads stored
 * temperatures as tenths of a degree Celsius. Thermometer results, load errors and save results
 * reach the view on the main thread.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingRepository;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.model.ThermostatingView;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThermostatingViewModel extends BaseObservable {

    private static final String TAG = "ThermostatingInfoViewMo";
    protected ThermostatingRepository thermostatingRepository;
    protected ThermostatingView thermostatingView;
    /**
     * Replaced by the constructor's model when one is given; otherwise a blank rule is built up
     * from UI events.
     */
    protected ThermostatingModel thermostatingModel=new ThermostatingModel();
    protected ObservableInt selectedOutput = new ObservableInt();
    protected ObservableDouble selectedMinTemperature = new ObservableDouble();
    protected ObservableDouble selectedMaxTemperature = new ObservableDouble();
    /**
     * Changed only by onTemperatureUnitSelected. The device unit fetched in onStart goes to the
     * view, not here.
     */
    protected ThermostatingTemperatureUnit temperatureUnit = ThermostatingTemperatureUnit.Celsius;
    protected final String temperatureRangeFormat;
    /**
     * Set in onStart when the device's current work type is "1", and passed to the view after a
     * save.
     */
    protected boolean isInAutoMode = false;
    protected boolean hasAvailableThermometers=false;

    public ThermostatingViewModel(ThermostatingRepository repository, ThermostatingView view,ThermostatingModel model, String temperatureRangeFormat) {
        this.thermostatingRepository = repository;
        thermostatingView = view;
        this.temperatureRangeFormat = temperatureRangeFormat;
        if (model !=null){
            thermostatingModel =model;
        }
    }

    /**
     * The work type, then the unit, then the thermometer list are fetched in that order. The unit
     * step completes at once after calling the view, so the thermometer stream starts only after
     * the bar's bounds are set.
     */
    public void onStart() {
        thermostatingView.clearThermometers();
        thermostatingRepository.getCurrentWorkType()
                .flatMap(type->{
                    // Any work type other than "1" leaves auto mode off.
                    isInAutoMode=type.equals("1");
                    return thermostatingRepository.getDeviceTemperatureUnit();
                })
                .flatMapCompletable(unit -> {
                    thermostatingView.onTemperatureUnitFetched(unit);
                    return Completable.complete();
                })
                .andThen(thermostatingRepository.getAvailableThermometers())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DeviceEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DeviceEntity deviceEntity) {
                thermostatingView.addAvailableThermometer(deviceEntity);
                thermostatingView.onLoadSuccess();
                onOutputSelected(thermostatingModel.getOutput());
                onDeviceSelected(thermostatingModel.getDevice());
                hasAvailableThermometers=true;
                // binding id of hasAvailableThermometers
                notifyPropertyChanged(29);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG,"Error fetching available therometers.");
                thermostatingView.onLoadError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setFilterType(ThermostatingModel.FilterType filterType){
        thermostatingModel.setFilterType(filterType);
        notifyPropertyChanged(BR.filterType);
    }

    @Bindable
    public ThermostatingModel.FilterType getFilterType(){
        Log.d(TAG,"thermo filter: "+thermostatingModel.getFilterType().name());
        return thermostatingModel.getFilterType();
    }

    public void onOutputSelected(int outputNumber) {
        Log.d(TAG,"output selected: "+outputNumber );
        thermostatingModel.setOutput(outputNumber);
        selectedOutput.set(outputNumber);
        // notifyChange refreshes every bindable property, so both output buttons read
        // isOutputChecked again.
        notifyChange();
    }

    /**
     * The model records the unit, but the stored range values are not converted; only the label is
     * refreshed.
     */
    public void onTemperatureUnitSelected(ThermostatingTemperatureUnit temperatureUnit) {
        Log.d(TAG,"Unit selected: "+temperatureUnit.name());
        thermostatingModel.setTemperatureUnit(temperatureUnit);
        this.temperatureUnit = temperatureUnit;
        notifyPropertyChanged(BR.temperaturesRange);
    }

    public void onDeviceSelected(DeviceEntity deviceEntity) {
        thermostatingModel.setDevice(deviceEntity);
    }

    /**
     * Takes tenths of a degree, as the range bar reports them, and refreshes the label.
     */
    public void setMinTemperature(double minTemperature) {
        thermostatingModel.setMinTemperature(minTemperature);
        selectedMinTemperature.set(minTemperature);
        notifyPropertyChanged(BR.temperaturesRange);
    }

    public void setMaxTemperature(double maxTemperature) {
        thermostatingModel.setMaxTemperature(maxTemperature);
        selectedMaxTemperature.set(maxTemperature);
        notifyPropertyChanged(BR.temperaturesRange);
    }

    @Bindable
    public String getTemperaturesRange() {
        return String.format(temperatureRangeFormat, getSelectedMinTemperature(),
                getSelectedMaxTemperature(), temperatureUnit != null && temperatureUnit.equals(ThermostatingTemperatureUnit.Fahrenheit) ? "℉" : "℃");
    }

    /**
     * Scales tenths to degrees, then converts from Celsius only when Fahrenheit is selected.
     */
    protected Double getSelectedMinTemperature() {
        return temperatureUnit.equals(ThermostatingTemperatureUnit.Celsius)? selectedMinTemperature.get() *0.1
                : TemperatureUtil.celsiusToFahrenheit(selectedMinTemperature.get() *0.1);
    }

    protected Double getSelectedMaxTemperature() {
        return temperatureUnit.equals(ThermostatingTemperatureUnit.Celsius) ? selectedMaxTemperature.get() *0.1 :
                TemperatureUtil.celsiusToFahrenheit(selectedMaxTemperature.get()*0.1);
    }

    /**
     * Invalid data never reaches the repository; the first failing check goes to the view as a
     * message.
     */
    public void save(final View btn) {
        ThermostatingView.ValidationResult validationResult = validateData(thermostatingModel);
        if (!validationResult.equals(ThermostatingView.ValidationResult.Ok)) {
            thermostatingView.showValidationError(validationResult);
            return;
        }

        // The loader starts on subscription, and the string the repository returns is not used.
        thermostatingRepository.saveThermostatingData(thermostatingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                thermostatingView.onLoadStarted();
            }

            @Override
            public void onSuccess(String s) {
                thermostatingView.onLoadSuccess();
                thermostatingView.onThermostatingDataSaved(thermostatingModel,isInAutoMode);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG,"Error saving data for thermostat.",e);
                thermostatingView.onLoadError(e);
            }
        });
    }

    /**
     * Checks are made in order, and the first failure is returned. The minimum must be below the
     * maximum. The output must be exactly 1 or 2; any other value counts as missing.
     */
    protected ThermostatingView.ValidationResult validateData(ThermostatingModel thermostatingModel) {
        if (thermostatingModel == null) {
            return ThermostatingView.ValidationResult.ErrorOther;
        }
        if (thermostatingModel.getDevice()==null) {
            return ThermostatingView.ValidationResult.MissingDevice;
        }
        if (thermostatingModel.getMinTemperature() >= thermostatingModel.getMaxTemperature()) {
            return ThermostatingView.ValidationResult.InvalidTemperatureRange;
        }
        if (thermostatingModel.getOutput() != 1 &&
                thermostatingModel.getOutput() != 2) {
            return ThermostatingView.ValidationResult.MissingOutput;
        }
        return ThermostatingView.ValidationResult.Ok;
    }

    @Bindable
    public int getSelectedOutput() {
        return selectedOutput.get();
    }

    @Bindable
    public boolean isOutputOneSelected() {
        return isOutputChecked(R.id.output1);
    }

    @Bindable
    public boolean isOutputTwoSelected() {
        return isOutputChecked(R.id.output2);
    }

    /**
     * Maps the two radio ids to outputs 1 and 2. Any other id, or output 0 before any choice,
     * reads as unchecked.
     */
    protected boolean isOutputChecked(int id) {
        if (selectedOutput == null) {
            return false;
        }
        if (id == R.id.output1) {
            return selectedOutput.get() == 1;
        } else if (id == R.id.output2) {
            return selectedOutput.get() == 2;
        }
        return false;
    }

    @Bindable
    public ThermostatingTemperatureUnit getTemperatureUnit() {
        // Falls back to Celsius if the unit was set to null.
        return temperatureUnit == null ? ThermostatingTemperatureUnit.Celsius : temperatureUnit;
    }

    @Bindable
    public boolean getHasAvailableThermometers() {
        return hasAvailableThermometers;
    }

    public enum ThermostatingTemperatureUnit{
        Celsius, Fahrenheit
    }
}
