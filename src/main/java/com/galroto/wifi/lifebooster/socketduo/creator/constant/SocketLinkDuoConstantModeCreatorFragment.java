/*
 * Screen for creating a constant mode on a socket device. onCreate reads the device from the
 * arguments, builds a repository for it and builds a WorkThermostatSettingsViewModel, passing this
 * fragment as the model's LightSelector. Requests to load mode data are delayed by 500 ms, and a
 * newer request cancels an older one. A start that is still waiting when the fragment pauses is
 * cancelled but kept flagged, so it is requested again in onResume. Through the selector callbacks
 * the model drives two radio groups, each with three buttons.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.constant;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.SocketLinkDuoConstantModeCreatorBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SocketLinkDuoConstantModeCreatorFragment extends Fragment
        implements OnModeDataRequested, WorkThermostatSettingsViewModel.LightSelector {

    public static final  String TAG = "SocketLinkDuoConstantMo";
    private SocketLinkDuoConstantModeCreatorBinding binding;

    private DeviceEntity device;
    private DeviceRepository repository;
    private View masterView;
    private WorkThermostatSettingsViewModel viewModel;
    /**
     * Handle for the pending delayed start; it is disposed when a new request arrives or in
     * onPause.
     */
    private Disposable startTimer;
    /**
     * True from the moment a start is scheduled until viewModel.start() runs; it survives onPause
     * so that onResume can reschedule.
     */
    private boolean startPending;

    /**
     * The device is passed under the key "DEVICE", which onCreate reads back.
     */
    public static SocketLinkDuoConstantModeCreatorFragment getInstance(DeviceEntity device) {

        SocketLinkDuoConstantModeCreatorFragment fragment = new SocketLinkDuoConstantModeCreatorFragment();

        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Without the device argument, device, repository and viewModel all stay null; the view is
        // then bound to nulls and data requests are ignored.
        if (args != null && args.containsKey("DEVICE")) {

            device = args.getParcelable("DEVICE");
            repository = DeviceCommsFactory.getInstance(getContext(),
                    device,
                    Constants.UDP_PORT,
                    Constants.DEFAULT_COMMAND_TIMEOUT);

            // The fragment passes itself as the LightSelector so the model can check and clear the
            // radio buttons below.
            viewModel = new WorkThermostatSettingsViewModel(
                    getContext(),
                    device,
                    repository,
                    ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class),
                    this);

        } else {
            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SocketLinkDuoConstantModeCreatorBinding.inflate(inflater, container, false);
        // Lets LiveData in the bound model update the layout while this fragment is alive.
        binding.setLifecycleOwner(this);
        binding.setDevice(device);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onModeDataRequested() {

        Log.d(TAG, "data load requested.");

        if (viewModel != null) {
            if (startTimer != null) {
                startTimer.dispose();
            }
            startPending = true;
            Single.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Saving the disposable here, at subscription, is what lets a later
                            // request or onPause cancel the timer before it fires.
                            startTimer = d;
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            startPending = false;
                            viewModel.start();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }


                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer was disposed in onPause while startPending stayed true, so the interrupted
        // start is scheduled again here with a fresh 500 ms delay.
        if (startPending) {
            onModeDataRequested();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "On pause called.");
        // Setting the field to null after disposing keeps the next request from disposing an old
        // handle a second time.
        if (startTimer != null) {
            startTimer.dispose();
            startTimer = null;
        }
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    public void clearChecks(int groupNum) {

        if (groupNum == 0) {
            binding.rg1.clearCheck();
        } else if (groupNum == 1) {
            binding.rg2.clearCheck();
        } else {
            Log.e(TAG, "Invalid group num: " + groupNum);
        }
    }

    @Override
    public void selectCheckboxGroup(int groupNum, int checkNum) {

        Log.d(TAG, "group num: " + groupNum + " check num: " + checkNum);

        if (groupNum == 0) {

            switch (checkNum) {
                case 0: binding.r1.setChecked(true); break;
                case 1: binding.r2.setChecked(true); break;
                case 2: binding.r3.setChecked(true); break;

                default: Log.e(TAG, "Invalid check id: " + checkNum);
            }

        } else if (groupNum == 1) {

            switch (checkNum) {
                case 0: binding.r4.setChecked(true); break;
                case 1: binding.r5.setChecked(true); break;
                case 2: binding.r6.setChecked(true); break;

                default: Log.e(TAG, "Invalid check id: " + checkNum);
            }
        } else {
            Log.e(TAG, "Invalid group num: " + groupNum);
        }
    }
}
