/*
 * Shows the temperature calibration screen for one device passed in the fragment arguments.
 * onCreate builds a TemperatureCalibrationViewModel from the device, a repository from
 * DeviceCommsFactory, the device DAO, an activity-scoped SimpleDataLoader and localized label
 * strings. onCreateView binds that model to the layout, and onResume calls its start method.
 */
package com.galroto.wifi.lifebooster.thermometer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.BaseViewNavigator;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.ThermometerCalibrationBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel;

public class TemperatureCalibrationFragment extends ParentFragment implements BaseViewNavigator {

    public static final String TAG = "TemperatureCalibration";
    protected TemperatureCalibrationViewModel calibrationViewModel;
    protected ThermometerCalibrationBinding binding;

    protected DeviceRepository repository;
    protected SimpleDataLoader dataLoader;
    protected DeviceEntity device;
    protected DeviceDao deviceDao;

    /**
     * An empty public constructor lets the framework recreate the fragment, while newInstance
     * attaches the device through the arguments.
     */
    public TemperatureCalibrationFragment() {
    }

    /**
     * Stores the device under the "DEVICE" key that onCreate reads back.
     */
    public static TemperatureCalibrationFragment newInstance(final DeviceEntity device) {
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        TemperatureCalibrationFragment fragment = new TemperatureCalibrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null && getActivity() != null) {
            // Because the loader is scoped to the activity, it is shared with other fragments of
            // the same activity.
            dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
            device = arguments.getParcelable("DEVICE");
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            deviceDao = App.getApplication(getContext()).getDatabase().deviceDao();

            // The null check keeps an existing view model if onCreate runs again on this instance.
            // The model is only built when arguments and an activity are present, and onCreateView
            // and onResume both rely on it.
            if (calibrationViewModel == null) {
                // The strings are passed in order: Fahrenheit and Celsius display units, then the
                // temperature and ambient temperature labels, then the same calibration pattern
                // for the last two parameters.
                calibrationViewModel = new TemperatureCalibrationViewModel(
                        device,
                        repository,
                        deviceDao,
                        this,
                        dataLoader,
                        getString(R.string.fahrenheit_display),
                        getString(R.string.celsius_display),
                        getString(R.string.temperature_calibration_temperature_label),
                        getString(R.string.temperature_calibration_ambient_temperature_label),
                        getString(R.string.label_device_temperature_label_calibration_pattern),
                        getString(R.string.label_device_temperature_label_calibration_pattern));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ThermometerCalibrationBinding.inflate(inflater, container, false);
        // The lifecycle owner lets observable fields in the view model update the layout, and
        // executePendingBindings applies the first values at once.
        binding.setViewModel(calibrationViewModel);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so start is called again each time the screen
        // comes back.
        calibrationViewModel.start();
    }

    @Override
    public void onBack() {
        super.onBack();
    }
}
