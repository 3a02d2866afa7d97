/*
 * Shows the temperature unit choice for the device passed in its arguments. onCreate reads the
 * device, sets the activity title, gets the activity-scoped SimpleDataLoader and builds the view
 * model from these. onCreateView binds this fragment and that view model to the layout. Each
 * onResume calls start, so the selection shown matches the device's current unit.
 */
package com.galroto.wifi.lifebooster.device.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsUnitsFragBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

public class DeviceSettingsUnitsFragment extends ParentFragment {

    private DeviceSettingsUnitsViewModel mViewModel;

    private SimpleDataLoader dataLoader;
    private DeviceSettingsUnitsFragBinding mBinding;
    private DeviceEntity mDeviceEntity;

    public DeviceSettingsUnitsFragment() {

    }

    /**
     * The device is stored under the same DEVICE_MODEL key that onCreate reads, so a fragment the
     * system recreates keeps it.
     */
    public static DeviceSettingsUnitsFragment newInstance(@NonNull DeviceEntity device) {
        DeviceSettingsUnitsFragment fragment = new DeviceSettingsUnitsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        addActionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity or arguments, nothing below is set up.
        if (getActivity() == null || getArguments()==null) {
            return;
        }
        getActivity().setTitle(R.string.temperature_unit);
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        mDeviceEntity=getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());

        // Keeps the view model already held if onCreate runs again on this instance.
        if (mViewModel == null) {
            mViewModel = new DeviceSettingsUnitsViewModel(getContext(), mDeviceEntity, dataLoader);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DeviceSettingsUnitsFragBinding.inflate(inflater, container, false);
        mBinding.setView(this);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super so the selected unit is read again from the entity each time the screen
        // returns.
        this.mViewModel.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
