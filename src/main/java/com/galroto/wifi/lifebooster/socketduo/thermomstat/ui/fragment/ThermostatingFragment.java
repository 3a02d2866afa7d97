/*
 * Screen for creating or editing a thermostat rule that ties a thermometer device and one of two
 * outputs to a temperature range. The fragment builds a repository from the device in its
 * arguments and hands it to ThermostatingViewModel. It then serves as the view the model calls
 * back: it fills the thermometer spinner, sets the range bar's bounds once the device's unit is
 * known, shows validation errors and reports load state to the activity-scoped SimpleDataLoader.
 * Range bar moves and spinner picks flow into the view model. A successful save posts a refresh or
 * work-type signal to DeviceAlarmsLiveData and steps back.
 */
package com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.ui.adapter.DeviceArrayAdapter;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.databinding.SocketDuoThermostatingBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingRepository;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingRepositoryImplementation;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.model.ThermostatingView;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class ThermostatingFragment extends BaseFragment implements ThermostatingView {


    public static final String TAG = "ThermostatingFragment";
    public static final int CREATOR_TYPE = 7;
    /**
     * Argument key whose presence, not its value, switches the screen into edit mode.
     */
    public static final String THERMO_MODEL_TAG = "THERMO_MODEL";

    protected DeviceEntity device;
    /**
     * Rule passed in for editing; it stays null when creating, and the view model then works on a
     * fresh model of its own.
     */
    protected ThermostatingModel thermostatingInfo;
    protected ThermostatingViewModel viewModel;
    protected ThermostatingRepository thermostatingRepository;
    protected DataLoader dataLoader;
    protected CrystalRangeSeekbar rangeSeekBar;
    protected DeviceArrayAdapter deviceArrayAdapter;
    /**
     * True only when the arguments carry a rule. It decides whether the bar keeps the rule's range
     * and which signal a save sends.
     */
    protected boolean isInEditMode = false;
    protected SocketDuoThermostatingBinding binding;

    public ThermostatingFragment() {}

    /**
     * Builds the arguments the fragment needs. The device is always stored under "DEVICE" but the
     * rule only when given, so a null model yields a create screen.
     */
    public static ThermostatingFragment newInstance(DeviceEntity device,ThermostatingModel thermostatingModel) {
        ThermostatingFragment fragment = new ThermostatingFragment();
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        if (thermostatingModel!=null){
            args.putParcelable(THERMO_MODEL_TAG,thermostatingModel);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no device to talk to, so the screen steps back at once.
        if (getArguments() == null){
            onStepBackAction();
            return;
        }
        device = (DeviceEntity) getArguments().getParcelable("DEVICE");
        if (getArguments().containsKey(THERMO_MODEL_TAG)){
            thermostatingInfo = (ThermostatingModel) getArguments().getParcelable(THERMO_MODEL_TAG);
            isInEditMode=true;
            Log.d(TAG,"thermo mode: "+thermostatingInfo.getFilterType().name());
        }else{
            Log.d(TAG,"Null thermo data.");
        }
        // The adapter is made before the view exists, so the view model's callbacks have a list to
        // fill when onStart runs.
        deviceArrayAdapter = new DeviceArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
        // The repository talks to the device over UDP with the default command timeout and reads
        // the device table from the app's database; it is handed to the view model in
        // onCreateView.
        thermostatingRepository = new ThermostatingRepositoryImplementation(DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT,
                Constants.DEFAULT_COMMAND_TIMEOUT), ((App)getActivity().getApplication()).getDatabase().deviceDao(), device);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =SocketDuoThermostatingBinding.inflate(inflater,container,false);
        // A new view model is made for each view, with the edited rule or null; the format string
        // shapes its range label.
        viewModel = new ThermostatingViewModel(thermostatingRepository,this,thermostatingInfo, getString(R.string.thermostating_temperature_range_format));
        binding.setViewModel(viewModel);
        // Scoped to the activity rather than the fragment, so this load state lives beyond this
        // view.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        rangeSeekBar = binding.temperatureRange;
        binding.devices.setAdapter(deviceArrayAdapter);
        // Each bar move writes both ends to the view model, still in tenths of a degree; a thumb
        // at 215 means 21.5.
        rangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                viewModel.setMinTemperature(minValue.doubleValue());
                viewModel.setMaxTemperature(maxValue.doubleValue());
            }
        });
        if (isInEditMode){
            // The rule's range is read in degrees; the bar and the view model work in tenths.
            viewModel.setMinTemperature(thermostatingInfo.getMinTemperature() * 10);
            viewModel.setMaxTemperature(thermostatingInfo.getMaxTemperature() * 10);
        }
        // Spinner choices go straight into the model. Losing the selection clears the device,
        // which save then reports as MissingDevice.
        binding.devices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Object selectedEntity = adapterView.getItemAtPosition(i);
                viewModel.onDeviceSelected((DeviceEntity) selectedEntity);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                viewModel.onDeviceSelected(null);
            }
        });
        // Flushes pending bindings so the layout shows the view model's state before the view is
        // returned.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The view model clears the spinner first, so returning to the
        // screen reloads the thermometers without duplicates.
        viewModel.onStart();
    }

    @Override
    public void onTemperatureUnitFetched(Integer temperatureUnit) {
        // Called from the view model's load chain, which may finish after the view is gone; in
        // that case the update is dropped.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        // Bounds start in Celsius and are converted only when the device reports Fahrenheit; a
        // null unit keeps Celsius.
        double min = Constants.THERMOMETER_MIN_TEMP;
        double max = Constants.THERMOMETER_MAX_TEMP;
        if (temperatureUnit != null && temperatureUnit == DeviceEntity.FAHRENHEIT) {
            min = TemperatureUtil.celsiusToFahrenheit(min);
            max = TemperatureUtil.celsiusToFahrenheit(max);
        }
        // The bar works in tenths, so a bound of 40.0 becomes 400.
        rangeSeekBar.setMinValue((float) min * 10);
        rangeSeekBar.setMaxValue((float) max * 10);
        // New bounds reset the bar: an edited rule gets its own range back, a new one starts from
        // the full range, so the view model's values match the bar.
        if (isInEditMode) {
            rangeSeekBar.setMinStartValue((float) thermostatingInfo.getMinTemperature() * 10);
            rangeSeekBar.setMaxStartValue((float) thermostatingInfo.getMaxTemperature() * 10);
            return;
        }
        viewModel.setMinTemperature(min * 10);
        viewModel.setMaxTemperature(max * 10);
    }

    @Override
    public void onLoadStarted() {
        // Load state is forwarded unchanged to the shared loader; a success carries no data.
        dataLoader.onLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        dataLoader.onLoadSuccess(null);
    }

    @Override
    public void onLoadError(Throwable t) {
        dataLoader.onLoadFailed(t);
    }

    @Override
    public void addAvailableThermometer(DeviceEntity thermometer) {
        // Called once for each thermometer the view model receives.
        deviceArrayAdapter.add(thermometer);
    }

    @Override
    public void showValidationError(ValidationResult result) {
        Log.d(TAG,"validation error: "+(result != null ? result.name() : null));
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            int errorMsg = R.string.error_default_msg;
            // A null result gets the default message.
            if (result == null) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                return;
            }
            // Ok and ErrorOther have no case and keep the default message.
            switch (result) {
                case MissingDevice:
                    errorMsg = R.string.thermostating_error_no_device_data;
                    break;
                case MissingOutput:
                    errorMsg = R.string.thermostating_error_missing_output;
                    break;
                case InvalidTemperatureRange:
                    errorMsg = R.string.thermostating_error_invalid_temperature_range;
            }
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    @Override
    public void onThermostatingDataSaved(ThermostatingModel model,boolean isAutoModeAfterSaving) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Toast.makeText(getContext(), R.string.success_default_msg, Toast.LENGTH_LONG).show();
            // An edited rule, or a new one saved while the device's work type was already "1",
            // posts this fragment's tag to refresh the scan. A new rule saved otherwise posts "1"
            // as the new work type.
            if (isInEditMode){
                ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class).refreshScanMld.postValue(TAG);
            }else {
                if (isAutoModeAfterSaving){
                    ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class).refreshScanMld.postValue(TAG);
                }else{
                    ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class).workTypeMld.postValue("1");
                }
            }
            // Steps back only after the toast and the signal, and only while the fragment can
            // still be updated.
            onStepBackAction();

        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    @Override
    public int getAvailableThermometersCount() {
        // Returns zero before onCreate has made the adapter.
        return deviceArrayAdapter !=null ? deviceArrayAdapter.getCount() : 0;
    }

    @Override
    public void clearThermometers() {
        if (deviceArrayAdapter !=null){
            deviceArrayAdapter.clear();
        }
    }
}
