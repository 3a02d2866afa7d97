/*
 * Shows a device's details by binding it, together with a DeviceInfoViewModel, to the info layout.
 * onCreate resolves the device from arguments or saved state and builds its repository. It then
 * builds the view model, which shares the activity-scoped SimpleDataLoader, and a
 * DeviceInfoObserver given localized labels, work-type names and temperature-unit strings.
 * onResume starts the view model with that observer and onPause stops it, so updates run only
 * while the fragment is resumed.
 */
package com.galroto.wifi.lifebooster.common.device.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.observer.DeviceInfoObserver;
import com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceDetailsInfoBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.disposables.CompositeDisposable;

public class DeviceInfoFragment extends Fragment {
    public static final String TAG = "DeviceInfoFragment";
    private FragmentDeviceDetailsInfoBinding mFragmentDeviceDetailsInfoBinding;
    private DeviceEntity device;
    private DeviceInfoViewModel viewModel;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isFirstCall = true;

    /**
     * Puts the device under the "DEVICE" key that onCreate reads; the bare constructor leaves the
     * fragment with no device.
     */
    public static DeviceInfoFragment newInstance(DeviceEntity device) {

        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments in the same activity share one loader; getActivity
        // must not be null at this point.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("DEVICE")) {
                device = args.getParcelable("DEVICE");
            }
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("DEVICE")) {
                device = savedInstanceState.getParcelable("DEVICE");
            }
        }
        deviceRepository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

        // viewModel is a plain field, not kept by ViewModelProviders, so each new fragment
        // instance builds its own.
        if (viewModel == null) {
            viewModel = new DeviceInfoViewModel(device, deviceRepository, dataLoader,
                    getString(R.string.label_device_temperature_label_calibration_pattern));
        }

        DeviceInfoObserver.LabelsInfo info = new DeviceInfoObserver.LabelsInfo();
        info.defaultTemperatureLabel = getString(R.string.label_device_temperature);
        info.defaultAmbientTemperatureLabel = getString(R.string.label_device_temperature_ambient);
        info.defaultTemperatureCalibrationLabel = getString(R.string.label_device_temperature_calibration);
        info.defaultAmbientTemperatureCalibrationLabel = getString(R.string.label_device_temperature_ambient_calibration);
        // Both calibration formats use the same pattern string the view model was given above.
        info.temperatureCalibrationLabelFormat = getString(R.string.label_device_temperature_label_calibration_pattern);
        info.ambientTemperatureCalibrationLabelFormat = getString(R.string.label_device_temperature_label_calibration_pattern);
        // device is dereferenced here, so onCreate needs a device from arguments or saved state;
        // Fahrenheit display is chosen when the device's unit equals DeviceEntity.FAHRENHEIT.
        infoObserver = new DeviceInfoObserver(device, viewModel, getString(R.string.manual),
                getString(R.string.automatic), device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT,
                getString(R.string.celsius_display), getString(R.string.fahrenheit_display), info);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mFragmentDeviceDetailsInfoBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_device_details_info, container, false);
        // The layout reads the device and the view model through these bindings.
        mFragmentDeviceDetailsInfoBinding.setDeviceEntity(device);
        mFragmentDeviceDetailsInfoBinding.setViewModel(viewModel);
        return mFragmentDeviceDetailsInfoBinding.getRoot();
    }

    private DeviceRepository deviceRepository;
    private DataLoader dataLoader;
    private DeviceInfoObserver infoObserver;

    @Override
    public void onResume() {
        super.onResume();
        if (device == null) {
            Log.e(TAG, "Null device data.");
            return;
        }
        // Starts the view model's updates, which are delivered to infoObserver; onStop in onPause
        // ends them.
        viewModel.onStart(infoObserver);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (viewModel != null) {
            viewModel.onStop();
        }
    }
}
