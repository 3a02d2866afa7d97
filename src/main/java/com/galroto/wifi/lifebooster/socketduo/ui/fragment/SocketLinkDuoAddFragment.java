/*
 * Hosts the screen for adding a schedule to a socket-duo device and acts as the navigator for its
 * WorkThermostatAddViewModel. onCreate builds the repository chain the view model needs, then
 * finds the view model in a retained holder or creates it and stores it there. The view model
 * calls back here to open a creator form, open simple mode or show a dialog. Work-type updates
 * from the shared DeviceAlarmsLiveData are copied onto the held device. While the fragment is
 * resumed, a local broadcast saying simple mode finished closes the screen and asks for the
 * settings tab.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.DeviceAddWorkThermostatFragBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.cyclic.SocketLinkDuoCyclicWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketLinkDuoSimpleFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoTimeWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.data.repository.SocketDuoRepository;
import com.galroto.wifi.lifebooster.socketduo.data.repository.SocketDuoRepositoryImpl;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.fragment.ThermostatingFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel;
import com.galroto.wifi.lifebooster.util.ActivityUtils;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SocketLinkDuoAddFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SocketLinkDuoAddFragment extends Fragment implements WorkThermostatAddViewModel.SocketDuoAddNavigator {
    private static final String TAG = "WorkThermostatAddF";

    private DeviceAddWorkThermostatFragBinding mBinding;

    /**
     * Read from the arguments in onCreate; showAddForm, showAddSimpleMode and the work-type
     * observer all use it.
     */
    private DeviceEntity mDeviceEntity;
    private DeviceRepository repository;
    private DeviceDao dao;
    private SocketDuoRepository socketDuoRepository;

    private DataLoader dataLoader;
    private DeviceAlarmsLiveData alarmsLiveData;

    private WorkThermostatAddViewModel mViewModel;

    /**
     * Tag under which the holder fragment for the view model is stored and looked up.
     */
    private final String DEVICE_VIEW_MODEL_ADD_TAG = "DEVICE_VIEW_MODEL_ADD_TAG";
    /**
     * Action of the local broadcast that simpleWorkTypeFinishedBR handles while this fragment is
     * resumed.
     */
    public static final String BROADCAST_MSG_SIMPLE_WORK_TYPE_FINISHED = "SIMPLE_WORK_TYPE_FINISHED";


    public SocketLinkDuoAddFragment() {
    }

    public static SocketLinkDuoAddFragment newInstance(DeviceEntity deviceEntity) {
        SocketLinkDuoAddFragment fragment = new SocketLinkDuoAddFragment();
        Bundle args = new Bundle();
        // Stored under the enum constant's name; onCreate reads it back with the identical key.
        args.putParcelable(String.valueOf(ExtrasParam.DEVICE_MODEL.name()), deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeviceEntity = getArguments().getParcelable(String.valueOf(ExtrasParam.DEVICE_MODEL.name()));
        }
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        // The repository, DAO and SocketDuoRepositoryImpl must exist before findOrCreateViewModel
        // runs, because a newly created view model is given socketDuoRepository.
        repository = DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        dao = ((App)getActivity().getApplication()).getDatabase().deviceDao();
        socketDuoRepository = new SocketDuoRepositoryImpl(repository, dao);
        // A reused view model keeps the repository it was built with, so in that case the one just
        // made here goes unused.
        mViewModel = findOrCreateViewModel();
        alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        // Observed with the activity as owner, so onDestroy must remove it; otherwise it would
        // keep updating this fragment's device after the fragment is gone.
        alarmsLiveData.workTypeMld.observe(getActivity(), workTypeUpdateObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alarmsLiveData != null) {
            alarmsLiveData.workTypeMld.removeObserver(workTypeUpdateObserver);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        mBinding = DeviceAddWorkThermostatFragBinding.inflate(inflater, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    /**
     * The view model lives in a retained holder fragment found by tag. If one exists it is reused
     * with its existing repository, and this fragment becomes its navigator.
     */
    private WorkThermostatAddViewModel findOrCreateViewModel() {
        ViewModelHolder viewModelHolder = (ViewModelHolder)getFragmentManager().findFragmentByTag(DEVICE_VIEW_MODEL_ADD_TAG);
        if (viewModelHolder != null && viewModelHolder.getViewModel() != null) {
            WorkThermostatAddViewModel model = (WorkThermostatAddViewModel)viewModelHolder.getViewModel();
            model.setNavigator(this);
            return model;
        } else {
            // The holder is added to the fragment manager under the tag, which is what the lookup
            // above relies on.
            WorkThermostatAddViewModel model = new WorkThermostatAddViewModel(mDeviceEntity, socketDuoRepository, this, dataLoader);
            ActivityUtils.addFragmentToActivity(getFragmentManager(), ViewModelHolder.createContainer(model), DEVICE_VIEW_MODEL_ADD_TAG);
            return model;
        }
    }

    private Observer<String> workTypeUpdateObserver = new Observer<String>() {
        @Override
        public void onChanged(String workType) {
            if (mDeviceEntity != null) {
                if (workType != null) {
                    // Only the string "1" maps to work type 1; any other value, such as "0" or
                    // "2", maps to 0, and null leaves the device unchanged.
                    mDeviceEntity.setWorkType(workType.equals("1") ? 1 : 0);
                }
            }
        }
    };

    /**
     * Leaves this screen when the finished signal arrives: it pops the back stack if it has
     * entries, otherwise hands off to the activity's back handling, then broadcasts
     * CHANGE_TAB_TO_SETTINGS.
     */
    private BroadcastReceiver simpleWorkTypeFinishedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentManager fm = getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("CHANGE_TAB_TO_SETTINGS"));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so the finished signal is
        // handled only when this screen is in front.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(simpleWorkTypeFinishedBR, new IntentFilter(BROADCAST_MSG_SIMPLE_WORK_TYPE_FINISHED));
        if (mViewModel != null) {
            // onStart here and onPaused in onPause keep the view model in step with this
            // fragment's resume and pause.
            mViewModel.onStart();
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(simpleWorkTypeFinishedBR);
        if (mViewModel != null) {
            mViewModel.onPaused();
        }
        super.onPause();
    }

    @Override
    public void showAddForm(int mode) {
        Log.d(TAG, "device work type: " + mDeviceEntity.getWorkType());
        Fragment fragment;
        // 3: timing, 4: cyclic, 7: thermostat
        if (mode == 3) {
            fragment = SocketLinkDuoTimeWorkTypeCreatorFragment.newInstance(mDeviceEntity, mode);
        } else if (mode == 4) {
            fragment = SocketLinkDuoCyclicWorkTypeCreatorFragment.newInstance(mDeviceEntity, mode);
        } else if (mode == 7) {
            fragment = ThermostatingFragment.newInstance(mDeviceEntity, null);
        } else {
            // Any other mode throws rather than opening a form.
            throw new IllegalArgumentException("Unknown SocketDuo mode fragment requested: " + mode);
        }
        // Forms go into this fragment's own child manager, inside its add_container.
        App.goToFragment(fragment, getChildFragmentManager(), R.id.add_container);
    }

    @Override
    public void showAddSimpleMode() {
        // Unlike the forms, simple mode goes through the activity's fragment manager, though it
        // uses the same container id.
        App.goToFragment(SocketLinkDuoSimpleFragment.newInstance(mDeviceEntity), getActivity().getSupportFragmentManager(), R.id.add_container);
    }


    /**
     * Shows a dialog with one button that cannot be cancelled: the OK button dismisses it, the
     * second button is hidden, and back presses or outside taps do not close it.
     */
    @Override
    public void displayMaxReachedModal(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = getLayoutInflater().inflate(R.layout.aquale_dialog, null);
        builder.setView(customView);
        TextView aquaDialogText = customView.findViewById(R.id.message);
        aquaDialogText.setText(message);
        // Created before the OK listener is set so the lambda can capture it.
        AlertDialog dialog = builder.create();
        TextView continueButton = customView.findViewById(R.id.negativeButton);
        continueButton.setText(getString(R.string.ok));
        continueButton.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        TextView cancelButton = customView.findViewById(R.id.positiveButton);
        cancelButton.setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Errors reuse the same dialog with the default message, and only when FragmentStateHelper
     * reports that the fragment can still be updated.
     */
    @Override
    public void onError(Throwable throwable) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            displayMaxReachedModal(App.context.getString(R.string.error_default_msg));
        }
    }
}
