/*
 * Runs the screen where a user mixes white, blue and red light levels on a networked device and
 * keeps them as named presets. The device arrives as a parcelable argument. onCreate builds a
 * repository from the local database DAO and a UDP command channel, then wraps it in the view
 * model, which reports back through the OwnLightColorsView callbacks. onResume and onPause pass
 * the device session on to the view model. The callbacks that touch the widget first check that
 * the fragment can still be updated, because results arrive asynchronously.
 */
package com.galroto.wifi.lifebooster.light.colors.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.ui.fragment.CommonFragment;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightPresetLongClick;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.LightVolumeOwnValuesBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;
import com.galroto.wifi.lifebooster.light.colors.data.repository.OwnColorsRepository;
import com.galroto.wifi.lifebooster.light.colors.data.repository.OwnColorsRepositoryImpl;
import com.galroto.wifi.lifebooster.light.colors.ui.model.OwnLightColorsView;
import com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel;

import java.util.List;

public class OwnLightVolumeCreatorFragment extends CommonFragment implements UserOwnColorsObserver.OnColorsLoaded, OwnLightColorsView, LightPresetLongClick {

    public static final String TAG = "OwnLightVolumeCreatorF";

    private DataLoader dataLoader;

    private OwnColorsRepository repository;

    private OwnLightColorsViewModel viewModel;

    private LightVolumeWidget lightVolumeWidget;

    /**
     * Stores the device under the "DEVICE" key, which onCreate reads back; an instance built
     * without this factory has no device and leaves the screen at once.
     */
    public static OwnLightVolumeCreatorFragment getInstance(final DeviceEntity device) {
        final Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        final OwnLightVolumeCreatorFragment fragment = new OwnLightVolumeCreatorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader is taken from the activity's provider, so any code asking that activity for
        // SimpleDataLoader shares the same loading state.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);

        if (getArguments() != null && getArguments().containsKey("DEVICE")) {
            final DeviceEntity device = getArguments().getParcelable("DEVICE");
            repository = new OwnColorsRepositoryImpl(App.getApplication(getContext()).getDatabase().ownLightColorsDao(),
                    DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT));
            viewModel = new OwnLightColorsViewModel(repository, this);
        } else {
            Toast.makeText(getContext(), R.string.error_default_msg, Toast.LENGTH_LONG).show();
            getActivity().onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final LightVolumeOwnValuesBinding binding = LightVolumeOwnValuesBinding.inflate(inflater, container, false);
        lightVolumeWidget = binding.lightVolumeOwnLightVolumeWidget;
        // Slider changes go straight to the view model, which sends them to the device.
        lightVolumeWidget.setLightVolumeChangeListener(viewModel);
        binding.setViewModel(viewModel);
        lightVolumeWidget.setOnItemLongClick(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model switches the lamp into the mode this screen uses; onPause restores the
        // mode it read, so the two calls must stay paired.
        viewModel.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public DataLoader getDataLoader() {
        return dataLoader;
    }

    @Override
    public void onColorsLoaded(List<LightColorsEntity> colors) {
        Log.d(TAG, "colors num: " + colors.size());
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            // The presets are cleared before the list is added, so a reload on each resume
            // replaces them instead of duplicating them.
            lightVolumeWidget.clearUserPresets();
            lightVolumeWidget.addUsersPresets(colors);
        }
    }

    @Override
    public void showInvalidDataError() {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Toast.makeText(getContext(), R.string.own_color_invalid_data, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    @Override
    public void onColorSaved(LightColorsEntity colors) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            lightVolumeWidget.addUserPreset(colors);
            // Ends the loading state the view model opened when the save began.
            dataLoader.onLoadSuccess(null);
            Toast.makeText(getContext(), R.string.success_default_msg, Toast.LENGTH_LONG).show();
            // The limit is recomputed from the widget's count: with 14 presets shown adding stays
            // allowed, and at 15 it is turned off.
            viewModel.setCanAddNewColor(lightVolumeWidget.getColorsCount() < 15);
        }
    }

    @Override
    public void onPresetLongClick(final LightColorsEntity entity) {
        // Only asks for confirmation here; the widget changes after the repository confirms the
        // removal, through removeColor below.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.own_color_remove_title)
                .setMessage(R.string.own_color_remove_query)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.own_color_remove_ok, (dialog, which) -> {
                    viewModel.removeColor(entity);
                })
                .create()
                .show();
    }

    @Override
    public void removeColor(final LightColorsEntity entity) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            // Runs only after the repository has completed the removal, so the widget never drops
            // a preset that is still stored.
            lightVolumeWidget.removeUserPreset(entity);
            viewModel.setCanAddNewColor(lightVolumeWidget.getColorsCount() < 15);
        }
    }
}
